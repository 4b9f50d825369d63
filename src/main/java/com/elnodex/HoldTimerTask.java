package com.elnodex;

import java.util.TimerTask;

/**
 * Counts consecutive runs while throttle is 0 and the head flag is set. Any other run resets the
 * count to 0.
 */
class HoldTimerTask extends TimerTask{
	final AirSld sld;
	
	HoldTimerTask(AirSld s) {
		sld = s;
	}

	@Override
	public void run() {
		if(sld.newIpMode){
			if((AirSld.throttle == 0) && (NewStartActivity.headlessOn == true)){
				sld.lastValue++;
				// On the sixth such run the flag is cleared, bit 1 of commandBuffer[10] is
				// toggled, and message 10 is posted.
				if(sld.lastValue == 6){
					NewStartActivity.headlessOn = false;
					NewStartActivity.commandBuffer[10] ^= 0x02;
					sld.uiHandler.sendEmptyMessage(10);
					sld.lastValue = 0;
				}
			}else{
				sld.lastValue = 0;
			}
			
		}else{
			if((AirSld.throttle == 0) && (StartActivity.headMode == true)){
				sld.lastValue++;
				if(sld.lastValue == 6){
					StartActivity.headMode = false;
					StartActivity.commandBuffer[10] ^= 0x02;
					sld.uiHandler.sendEmptyMessage(10);
					sld.lastValue = 0;
				}
			}else{
				sld.lastValue = 0;
			}
		}
	}
}
