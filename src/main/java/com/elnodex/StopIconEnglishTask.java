package com.elnodex;

class StopIconEnglishTask implements Runnable {

    final StartActivity.TakeOffLongClickListener owner;
    StopIconEnglishTask(StartActivity.TakeOffLongClickListener l) {
        owner = l;
    }
    @Override
    public void run() {
        // Same as StopIconTask: touches a view, so run it on the UI thread.
        owner.activity.stopButton.setImageResource(R.drawable.stop_nor1);
    }
}
