package com.daltalin.badscreen;

import android.os.Handler;
import android.os.Message;

class FloatAlphaHandler extends Handler {

	final FloatService service;
	
	/**
	 * 构造函数
	 */
	FloatAlphaHandler(final FloatService s){
		service=s;
	}

	@Override
	public void handleMessage(Message msg) {
		// 消息编号与图标透明度相同，均为120
		if (msg.what == 120) {
			// This runs on the main thread, where the view may be changed.
			service.floatView.setAlpha(service.floatAlpha);
		}
	}

}
