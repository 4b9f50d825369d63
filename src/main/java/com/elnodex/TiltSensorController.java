/*
 * Maps accelerometer roll and pitch to the shared AirSld aileron and elevator values, which run
 * from 0 to 127 with centre 64. When the right slider is in mode 1, its thumb is moved to match.
 * start() locks the right slider and registers for game-rate updates; stop() unregisters,
 * recentres the outputs and thumb, and unlocks the slider. MyApplication.newipbool, read at
 * construction, picks which activity's sliders and turn-up state are used. A strong tilt while
 * turn-up is active cancels turn-up and schedules a 200 ms deferred reset.
 */
package com.elnodex;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.widget.Toast;

public class TiltSensorController implements SensorEventListener {
	private Sensor sensor;
	private SensorManager sensorManager;
	private int tiltLimit;
	private int rollOutput;// 环顾
	private int pitchOutput;// 抬头
	/**
	 * These slider references are copied from the static fields once, at construction, so later
	 * reassignment of those statics is not seen here.
	 */
	AirSld leftSlider = StartActivity.leftSlider;
	AirSld rightSlider = StartActivity.rightSlider;
	AirSld newLeftSlider = NewStartActivity.leftSlider;
	AirSld newRightSlider = NewStartActivity.rightSlider;
	private boolean useNewIp = MyApplication.newipbool;

	private float sliderSize;

	public TiltSensorController(Context context) {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			Toast.makeText(context, "No sensor, can not control!",
					Toast.LENGTH_LONG).show();
		}

		// Beyond ±5 accelerometer units on an axis, the output saturates at its end value.
		tiltLimit = 5;// 极限
		rollOutput = 64;// 环顾
		pitchOutput = 64;// 抬头
		if (useNewIp) {
			sliderSize = NewStartActivity.sliderSize;
		} else {
			sliderSize = StartActivity.halfHeight;
		}

	}

	public void start() {
		if (useNewIp) {
			newRightSlider.locked = true;
		} else {
			rightSlider.locked = true;
		}
		sensorManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		if (useNewIp) {
			// The listener is unregistered only while the slider is locked, which start() does.
			if (newRightSlider.locked) {
				sensorManager.unregisterListener(this);
			}
		} else {
			if (rightSlider.locked) {
				sensorManager.unregisterListener(this);
			}

		}
		// The outputs return to centre 64 whether or not the listener was registered.
		if (useNewIp) {
			AirSld.elevator = 64;
			AirSld.aileron = 64;

			if (newRightSlider.mode == 1) {
				// Centred thumb position, the same formula onSensorChanged uses. Example:
				// sliderSize 300, thumbSize 60 gives 120.
				newRightSlider.thumbY = (sliderSize - newLeftSlider.thumbSize) / 2;
				newRightSlider.thumbX = (sliderSize - newLeftSlider.thumbSize) / 2;
				newRightSlider.postInvalidate();
			}
			newRightSlider.locked = false;
		} else {
			AirSld.elevator = 64;
			AirSld.aileron = 64;
			if (rightSlider.mode == 1) {
				rightSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
				rightSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
				rightSlider.postInvalidate();
			}
			rightSlider.locked = false;
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float pitch = 0;// 俯仰角
		float roll = 0; // 翻滚角
		float xValue;
		float yValue;
		float[] values = event.values;
		switch (event.sensor.getType()) {

		case Sensor.TYPE_ACCELEROMETER:
			// The x-axis reading drives pitch and the y-axis reading drives roll.
			pitch = values[0];
			roll = values[1];
			if (useNewIp) {
				// Starts as the centred thumb position, which also serves as the half-travel for
				// scaling both axes.
				yValue = (sliderSize - newLeftSlider.thumbSize) / 2;// 拨杆回中位置
			} else {
				yValue = (sliderSize - leftSlider.thumbSize) / 2;// 拨杆回中位置
			}

			// ///////////////////(翻滚角、环顾)Y轴角度////////////////////
			if (roll < (-tiltLimit)) {// 最左端
				xValue = 0;
				this.rollOutput = 0;
			} else if (roll >= (-tiltLimit) && roll <= (-1)) {// 持续
				// Example with yValue 120: roll -3 gives xValue 120*2/4 = 60 and rollOutput 64*2/4
				// = 32.
				xValue = yValue * (tiltLimit + roll) / (tiltLimit - 1);
				this.rollOutput = (int) (64 * (roll + tiltLimit) / (tiltLimit - 1));
			} else if (roll > (-1) && roll < 1) {// 回中
				xValue = yValue;
				this.rollOutput = 64;
			} else if (roll >= 1 && roll <= tiltLimit) {// 持续增加
				xValue = yValue + yValue * (roll - 1) / (tiltLimit - 1);
				// Example: roll 3 gives xValue 180, and rollOutput 64+63*2/4 = 95.5, truncated to
				// 95.
				this.rollOutput = (int) (64 + 63 * (roll - 1) / (tiltLimit - 1));
			} else if (roll > tiltLimit) {// 最右端
				xValue = 2 * yValue;
				this.rollOutput = 127;
			} else {
				xValue = yValue;
			}

			// /////////////////俯仰角-抬头/////////////////////
			if (pitch < (-tiltLimit)) {// 大于极限值时飞机端值下限
				yValue = 0;
				this.pitchOutput = 127;
			} else if (pitch >= (-tiltLimit) && pitch <= (-1)) {
				yValue = yValue * (tiltLimit + pitch) / (tiltLimit - 1);
				// Example: pitch -3 gives pitchOutput 64+63*(-2)/(-4) = 95 and yValue 60.
				this.pitchOutput = (int) (64 + 63 * (pitch + 1) / (1 - tiltLimit));
			} else if (pitch > (-1) && pitch < 1) {
				if (useNewIp) {
					yValue = (sliderSize - newLeftSlider.thumbSize) / 2;// 居中初始状态
				} else {
					yValue = (sliderSize - leftSlider.thumbSize) / 2;// 居中初始状态
				}

				this.pitchOutput = 64;
			} else if (pitch >= 1 && pitch <= tiltLimit) {
				yValue = yValue + yValue * (pitch - 1) / (tiltLimit - 1);
				// Example: pitch 3 gives pitchOutput 64+64*(-2)/4 = 32 and yValue 180; pitch 5
				// gives 0.
				this.pitchOutput = (int) (64 + 64 * (1 - pitch) / (tiltLimit - 1));
			} else if (pitch > tiltLimit) {
				if (useNewIp) {
					yValue = sliderSize - newLeftSlider.thumbSize;
				} else {
					yValue = sliderSize - leftSlider.thumbSize;
				}

				this.pitchOutput = 0;
			}

			// For a NaN pitch, no branch matches, so yValue stays centred and pitchOutput keeps
			// its last value.
			if (useNewIp) {
				AirSld.elevator = this.pitchOutput;
				AirSld.aileron = rollOutput;

				// A strong tilt means an output above 96 or below 32. For example, pitch 3 gives
				// exactly 32, which does not count.
				boolean hasTiltNonZero = AirSld.elevator > 96
						|| AirSld.elevator < 32 || AirSld.aileron > 96
						|| AirSld.aileron < 32;

				// The hold flag blocks re-triggering until the deferred runnable clears it 200 ms
				// later.
				if (NewStartActivity.turnUpActive && hasTiltNonZero
						&& !NewStartActivity.turnUpHoldFlag) {
					if (NewStartActivity.turnUpActive) {
						NewStartActivity.cancelTurnUpTimer();
					}
					NewStartActivity.turnUpActive = false;
					NewStartActivity.turnUpHoldFlag = true;
					Runnable deferredOffTask = new DeferredStartRunnable(this);
					new Handler().postDelayed(deferredOffTask, 200);
				}

				// The outputs are set in every mode, but the thumb moves only in mode 1.
				if (newRightSlider.mode == 1) {
					newRightSlider.thumbX = xValue;
					newRightSlider.thumbY = yValue;
					newRightSlider.postInvalidate();
				}
			} else {
				AirSld.elevator = this.pitchOutput;
				AirSld.aileron = rollOutput;

				boolean hasTiltNonZero = AirSld.elevator > 96
						|| AirSld.elevator < 32 || AirSld.aileron > 96
						|| AirSld.aileron < 32;

				if (StartActivity.turnUpActive && hasTiltNonZero
						&& !StartActivity.turnUpHoldFlag) {
					if (StartActivity.turnUpActive) {
						StartActivity.cancelAutoTurnOff();
					}
					StartActivity.turnUpActive = false;
					StartActivity.turnUpHoldFlag = true;
					// This is the same deferred reset as above, applied to StartActivity's state.
					Runnable deferredOffTask = new TurnUpOffTask(this);
					new Handler().postDelayed(deferredOffTask, 200);
				}

				if (rightSlider.mode == 1) {
					rightSlider.thumbX = xValue;
					rightSlider.thumbY = yValue;
					rightSlider.postInvalidate();
				}
			}

			break;
		}
	}
}
