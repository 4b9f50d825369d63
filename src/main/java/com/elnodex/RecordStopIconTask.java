package com.elnodex;

class RecordStopIconTask implements Runnable {

    final StartActivity.TakeOffLongClickListener owner;

    RecordStopIconTask(StartActivity.TakeOffLongClickListener l) {
        owner = l;
    }

    @Override
    public void run() {
        // Touches a view, so it has to run on the UI thread.
        owner.activity.stopButton.setImageResource(R.drawable.stop_nor1);
    }
}
