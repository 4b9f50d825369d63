package com.elnodex;

/**
 * re-enables the reset tune key and restores its image
 */

class ResetTuneTask implements Runnable {

    final StartActivity activity;
    ResetTuneTask(StartActivity a) { activity = a; }

    @Override
    public void run() {
        // Touches views, so it has to run on the UI thread.
        activity.resetTuneButton.setEnabled(true);
        activity.resetTuneButton.setImageResource(R.drawable.resettune_off);
    }
}
