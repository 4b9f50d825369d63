package com.elnodex;

/**
 * turns the turn-up key back off and clears the turn-up hold flag
 */

class ResetTurnUpTask implements Runnable {

    final StartActivity activity;
    ResetTurnUpTask(StartActivity a) { activity = a; }

    @Override
    public void run() {
        // Clears bit 0x08 of byte 10. turnUpHoldFlag is released only after the image is reset.
        StartActivity.commandBuffer[10] &= 0xf7;
        StartActivity.turnUpImage.setImageResource(R.drawable.turnup_off);
        StartActivity.turnUpActive = false;
        StartActivity.turnUpHoldFlag = false;
    }
}
