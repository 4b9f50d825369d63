/*
 * Builds a control frame on each timer tick from the stick values and stored trims, puts a 7-bit
 * checksum in byte 12 and writes the whole buffer to the camera's serial port; nothing is sent
 * while the Wi-Fi link is not valid.
 */
package com.elnodex;

import java.util.TimerTask;

class ControlSendTask extends TimerTask {

    final StartActivity activity;

    ControlSendTask(StartActivity a) {
        super();
        activity = a;
    }

    /**
     * builds the control command from the current states and
     * writes it to the serial port
     */
    @Override
    public void run() {
        if (CameraController.wifiValid) {

            // Trims are read again from preferences on every tick, so a changed trim shows up in
            // the next frame.
            StartActivity.elevTrim = activity.defaultPrefs.getInt("elev", 0);
            StartActivity.ruddTrim = activity.defaultPrefs.getInt("rudd", 0);
            StartActivity.aileTrim = activity.defaultPrefs.getInt("aile", 0);

            // Each output is the trim plus 32, so a trim of 5 gives 37; an output equal to
            // midValue is sent as 63 instead.
            StartActivity.elevOutput = StartActivity.elevTrim + 32;
            StartActivity.ruddOutput = StartActivity.ruddTrim + 32;
            StartActivity.aileOutput = StartActivity.aileTrim + 32;

            if (StartActivity.elevOutput == activity.midValue)
                StartActivity.elevOutput = 63;

            if (StartActivity.ruddOutput == activity.midValue)
                StartActivity.ruddOutput = 63;

            if (StartActivity.aileOutput == activity.midValue)
                StartActivity.aileOutput = 63;

            StartActivity.commandBuffer[0] = -1;
            // Any other mode leaves byte 1 holding whatever it had before.
            if (MainActivity.throwSelectMode == 1)
                StartActivity.commandBuffer[1] = 5;
            else if (MainActivity.throwSelectMode == 2)
                StartActivity.commandBuffer[1] = 11;

            // The cast to byte keeps only the low 8 bits of each stick value.
            StartActivity.commandBuffer[2] = (byte) AirSld.throttle;
            StartActivity.commandBuffer[3] = (byte) AirSld.rudder;
            StartActivity.commandBuffer[4] = (byte) AirSld.elevator;
            StartActivity.commandBuffer[5] = (byte) AirSld.aileron;
            StartActivity.commandBuffer[6] = 32;
            StartActivity.commandBuffer[7] = (byte) StartActivity.ruddOutput;
            StartActivity.commandBuffer[8] = (byte) StartActivity.elevOutput;
            StartActivity.commandBuffer[9] = (byte) StartActivity.aileOutput;

            // checksum over bytes 1..11
            StartActivity.commandBuffer[12] = (byte) ((StartActivity.commandBuffer[1] + StartActivity.commandBuffer[2] + StartActivity.commandBuffer[3]
                    + StartActivity.commandBuffer[4] + StartActivity.commandBuffer[5] + StartActivity.commandBuffer[6] + StartActivity.commandBuffer[7]
                    + StartActivity.commandBuffer[8] + StartActivity.commandBuffer[9] + StartActivity.commandBuffer[10] + StartActivity.commandBuffer[11]) & 127);
            // The frame sent includes byte 12, which is the sum masked to 7 bits, so a sum of 200
            // gives 72 and the checksum always lies in 0..127.
            StartActivity.camera.writeSerial(StartActivity.commandBuffer, StartActivity.commandBuffer.length);
        }
    }
}
