/*
 * Handles numeric messages on the handler's looper thread and updates the activity's views and
 * camera state. Code 1 starts ConfigFetchTask on a new thread, and codes 2 and 4 stop recording
 * and video. Code 5 shows the video surfaces and registers the Wi-Fi receiver once, while 6 and 7
 * start and stop the record timer. Code 100 shows ClockTickTask's time, 101 releases the turn-up
 * key after ThrottleOffTask, and 10 shows the baud-reset notice; any other code is ignored.
 */
package com.elnodex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.thinker.camlib.CamLib;

class StartHandler extends Handler {

    final StartActivity activity;

    StartHandler(StartActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        System.out.println("--------------handleMessage: " + msg.what);
        switch (msg.what) {
            case 1:
                System.out.println("CameraManage.CONNECTED : ");
                // ConfigFetchTask makes blocking HTTP calls, so it runs on its own thread and not
                // on this handler's thread.
                new Thread(new ConfigFetchTask(this)).start();
                break;
            case 2:
                System.out.println("CameraManage.DISCONNECT : ");
                if (StartActivity.camera.isRecording()) {
                    StartActivity.camera.stopRecording();
                    System.out.println("-----停止录像-----");
                    // The camera library is shut down and started again only when a recording was
                    // in progress at the disconnect.
                    CamLib.deinitIpcamLib();
                    CamLib.initIpcamLib(new Integer(0), new Integer(0), "EFGBFFBJKDJIGEJIENGKFIEHHBMAHONDGJFPBACDBKJCLOLFCEAOCFOBHDLPJEKCAKMMLMCHOLMHACDDJJNIIJAD", "203.0.113.10", 18118, 30000);
                }
                // Hiding both surfaces and resetting the split-view flag and its button keeps the
                // screen in step with the stopped stream.
                if (CameraController.playing) {
                    StartActivity.camera.stopVideo();
                    activity.mainSurface.setVisibility(View.GONE);
                    StartActivity.rightSurface.setVisibility(View.GONE);
                    activity.d3Button.setImageResource(R.drawable.d3_off);
                    StartActivity.splitView = false;
                }
                // The serial port is closed on every disconnect, whether or not video was playing.
                StartActivity.camera.closeSerialPort();
                break;
            case 3:
                System.out.println("open");
                break;
            case 4:
                activity.mainSurface.setVisibility(View.GONE);
                StartActivity.rightSurface.setVisibility(View.GONE);
                if (StartActivity.camera.isRecording())
                    StartActivity.camera.stopRecording();
                System.out.println("close");
                break;
            case 5:
                activity.mainSurface.setVisibility(View.VISIBLE);
                if (StartActivity.splitView)
                    StartActivity.rightSurface.setVisibility(View.VISIBLE);

                // A new receiver is created and registered on message 5 unless one is registered
                // already. receiverRegistered is set only after registration.
                if (!activity.receiverRegistered) {
                    activity.wifiReceiver = new WifiStateReceiver(activity, activity.wifiImage);
                    activity.registerReceiver(activity.wifiReceiver, activity.wifiFilter);
                }

                System.out.println("**********case CameraManage.SHOW:************");

                activity.receiverRegistered = true;
                break;
            case 6:
                activity.recordButton.setImageResource(R.drawable.record_press);
                activity.recordTimeView.setVisibility(View.VISIBLE);
                activity.startRecordTimer();
                break;
            case 7:
                activity.stopRecordTimer();
                activity.recordTimeView.setVisibility(View.GONE);
                activity.recordTimeView.setText(R.string.time);
                activity.recordButton.setImageResource(R.drawable.record_off);
                break;
            case 100:
                // Joins the padded strings that ClockTickTask wrote before posting code 100,
                // giving text such as "03:07".
                activity.recordTimeView.setText(new StringBuilder().append(activity.recordMinuteText).append(":").append(activity.recordSecondText).toString());
                break;
            case 101:
                StartActivity.cancelAutoTurnOff();
                // The mask 0xf7 clears only bit 0x08 and keeps the other bits; ControlSendTask
                // sends byte 10 and includes it in its checksum, so the next frame carries the
                // released key.
                StartActivity.commandBuffer[10] &= 0xf7;//clear turn-up key bit
                StartActivity.turnUpImage.setImageResource(R.drawable.turnup_off);
                StartActivity.turnUpActive = false;
                break;
            case 10:
                activity.toast = Toast.makeText(activity, activity.getString(R.string.baudreset), Toast.LENGTH_LONG);
                activity.toast.show();
                break;
            default:
                break;
        }
    }
}
