/*
 * Reads the camera's serial baud setting over HTTP. If the value is 6, it starts video and opens
 * the serial port. Otherwise it shows a notice, asks the camera to save baud 6 and reboot, and
 * disconnects.
 */
package com.elnodex;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigFetchTask implements Runnable {

    final StartHandler handler;
    ConfigFetchTask(StartHandler h) {
        handler = h;
    }

    /**
     * The camera's settings page, host:port; the system property points runs and tests elsewhere.
     */
    static String cameraAddress() {
        return System.getProperty("elnodex.camera.address", "192.168.1.1:80");
    }

    ////////////////////请求camera串口的波特率////////////////////////
    @Override
    public void run() {

        String url = "http://" + cameraAddress() + "/get_params.cgi?comm_baud=&user=admin&pwd=&json=1";
        // loadUrl is called directly on this thread, so StartHandler starts this task on a
        // separate thread when it gets message 1.
        String strJSON = handler.activity.loadUrl(url);

        try {
            JSONObject obj = new JSONObject(strJSON);
            String str = obj.getString("comm_baud");
            int baud = Integer.parseInt(str);
            System.out.println("~~~~comm_baud~~~~ = " + baud);
            if (baud == 6)//当波特率为6时，进行打开串口的操作
            {
                StartActivity.camera.playVideo(handler.activity.mainSurface);
                StartActivity.camera.openSerialPort();//打开串口
            } else {
                // Message 10 makes StartHandler show the baud-reset toast before the request that
                // sets baud 6 is sent.
                StartActivity.messageHandler.sendEmptyMessage(10);
                url ="http://" + cameraAddress() + "/set_params.cgi?comm_baud=6&user=admin&pwd=&reboot=1&save=1";
                handler.activity.loadUrl(url);
                StartActivity.camera.disconnect();
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
