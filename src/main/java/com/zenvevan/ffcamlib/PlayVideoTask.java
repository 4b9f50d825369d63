/*
 * A timer task that calls the camera's native playVideo each time it fires;
 * CameraManage.startTimer runs it every 5 ms.
 */
package com.zenvevan.ffcamlib;

import java.util.TimerTask;

class PlayVideoTask extends TimerTask {
	final CameraManage owner;

    PlayVideoTask(CameraManage owner) {
        this.owner = owner;
    }

	@Override
	public void run() {
		owner.camera.playVideo();
	}
}
