/*
 * Timer task that sends message 120 to the service's alphaHandler, so the icon's alpha is reset on
 * the handler's thread rather than on the timer thread.
 */
package com.daltalin.badscreen;

import android.os.Message;

import java.util.TimerTask;

class FloatFadeTask extends TimerTask{

	final FloatTouchListener touchListener;
	
	/**
	 * 构造函数
	 */
	FloatFadeTask(final FloatTouchListener l){
		touchListener=l;
	}
	
	/**
	 * 通知恢复悬浮图标的透明度
	 */
	@Override
	public void run() {
		Message message=new Message();
		message.what=120;
		touchListener.service.alphaHandler.sendMessage(message);	
	}


	
}
