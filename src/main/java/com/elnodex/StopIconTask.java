/*
 * Restores the stop key's normal image; it touches a view, so run it on the UI thread.
 */
package com.elnodex;

class StopIconTask implements Runnable {

    final StartActivity.TakeOffLongClickListener owner;

    StopIconTask(StartActivity.TakeOffLongClickListener l) {
        owner = l;
    }

    @Override
    public void run() {
        owner.activity.stopButton.setImageResource(R.drawable.stop_nor1);
    }
}
