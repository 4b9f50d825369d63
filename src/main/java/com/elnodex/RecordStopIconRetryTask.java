package com.elnodex;

class RecordStopIconRetryTask implements Runnable {

    final StartActivity.TakeOffLongClickListener owner;
    RecordStopIconRetryTask(StartActivity.TakeOffLongClickListener l) {
        owner = l;
    }
    @Override
    public void run() {
        // Same as RecordStopIconTask: touches a view, so run it on the UI thread.
        owner.activity.stopButton.setImageResource(R.drawable.stop_nor1);
    }
}
