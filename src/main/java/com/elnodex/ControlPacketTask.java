/*
 * While the camera stream is playing, each timer run rebuilds the shared static
 * NewStartActivity.commandBuffer and passes the whole buffer to the camera for sending. The packet
 * holds a fixed 0xff header, a mode byte, the four AirSld stick values, a fixed 0x20 byte, three
 * trim bytes and a 7-bit checksum at index 12. Bytes 10 and 11 are never written here; they are
 * set elsewhere, for example bit 3 of byte 10 is cleared by the turn-up code, but they are still
 * counted in the checksum.
 */
package com.elnodex;

import com.zenvevan.ffcamlib.CameraManage;

import java.util.TimerTask;

// 发送控制指令包
class ControlPacketTask extends TimerTask {
	private final NewStartActivity activity;

	ControlPacketTask(NewStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (CameraManage.playing) {
			NewStartActivity.elevTrim = activity.defaultPrefs.getInt("elev", 0);// 升降中位微调
			NewStartActivity.ruddTrim = activity.defaultPrefs.getInt("rudd", 0);// 方向微调
			NewStartActivity.aileTrim = activity.defaultPrefs.getInt("aile", 0);//副翼中立微调
			// Stored trims are offsets around 0 and are shifted to a centre of 32. For example,
			// trim 0 gives 32, and trim 32 gives 64, which the check below lowers to 63.
			NewStartActivity.elevOutput = NewStartActivity.elevTrim + 32;// 升降中位微调
			NewStartActivity.ruddOutput = NewStartActivity.ruddTrim + 32;// 方向微调
			NewStartActivity.aileOutput = NewStartActivity.aileTrim + 32;// 副翼中立微调
			// Only the exact value 64 is lowered to 63; any other value passes through unchanged.
			if (NewStartActivity.elevOutput == 64) {
				NewStartActivity.elevOutput = 63;
			}
			if (NewStartActivity.ruddOutput == 64) {
				NewStartActivity.ruddOutput = 63;
			}
			if (NewStartActivity.aileOutput == 64) {
				NewStartActivity.aileOutput = 63;
			}
			NewStartActivity.commandBuffer[0] = (byte) 0xff;// 包头
			// If throwSelectMode is neither 1 nor 2, byte 1 keeps whatever value it held before.
			if (MainActivity.throwSelectMode == 1) {
				NewStartActivity.commandBuffer[1] = (byte) 0x05;// 预留
			} else if (MainActivity.throwSelectMode == 2) {
				NewStartActivity.commandBuffer[1] = (byte) 0x0b;// 预留
			}
			NewStartActivity.commandBuffer[2] = (byte) AirSld.throttle;// 油门
			NewStartActivity.commandBuffer[3] = (byte) AirSld.rudder;// 尾翼
			NewStartActivity.commandBuffer[4] = (byte) AirSld.elevator;// 升降
			NewStartActivity.commandBuffer[5] = (byte) AirSld.aileron;// 副翼
			NewStartActivity.commandBuffer[6] = (byte) 0x20;// 预留
			NewStartActivity.commandBuffer[7] = (byte) NewStartActivity.aileOutput;// 副翼中立微调
			NewStartActivity.commandBuffer[8] = (byte) NewStartActivity.elevOutput;// 升降中位微调
			NewStartActivity.commandBuffer[9] = (byte) NewStartActivity.ruddOutput;// 尾翼中立微调
			// The checksum is the sum of bytes 1 to 11 as signed Java bytes, masked to its low 7
			// bits, with the header excluded. Example: 0x05, four sticks at 64, 0x20, three trims
			// at 32 and bytes 10 and 11 at 0 sum to 389, and 389 & 0x7f = 5.
			NewStartActivity.commandBuffer[12] = (byte) ((NewStartActivity.commandBuffer[1]
					+ NewStartActivity.commandBuffer[2]
					+ NewStartActivity.commandBuffer[3]
					+ NewStartActivity.commandBuffer[4]
					+ NewStartActivity.commandBuffer[5]
					+ NewStartActivity.commandBuffer[6]
					+ NewStartActivity.commandBuffer[7]
					+ NewStartActivity.commandBuffer[8]
					+ NewStartActivity.commandBuffer[9]
					+ NewStartActivity.commandBuffer[10] + NewStartActivity.commandBuffer[11]) & 0x7f);

			NewStartActivity.camera.sendControlData(NewStartActivity.commandBuffer,
					NewStartActivity.commandBuffer.length);
		}
	}
}
