package com.elnodex;

/**
 * clears the turn-up hold flag and turns the turn-up key back off
 */

class TurnUpOffTask implements Runnable {

    final TiltSensorController owner;
    TurnUpOffTask(TiltSensorController t) {
        owner = t;
    }
    @Override
    public void run() {
        // turnUpHoldFlag is cleared first, then bit 0x08 of byte 10. Touches a view, so run it on the UI
        // thread.
        StartActivity.turnUpHoldFlag = false;
        StartActivity.commandBuffer[10] &= 0xf7;//clear turn-up key bit
        StartActivity.turnUpImage.setImageResource(R.drawable.turnup_off);
    }
}
