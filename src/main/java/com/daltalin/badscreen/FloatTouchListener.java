/*
 * Lets the user drag the floating icon, and treats a touch that barely moves as a tap. On press it
 * cancels any pending fade, makes the icon nearly opaque and records both the window position and
 * the finger's raw screen position. Each move sets the window to the start position plus the
 * finger's offset. On release it opens BadScreenActivity for a tap, snaps the icon to the nearer
 * edge and schedules a FloatFadeTask 2500 ms later.
 */
package com.daltalin.badscreen;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

class FloatTouchListener implements View.OnTouchListener {

	//按下时悬浮球X,Y轴的位置
	int startWindowX;
	int startWindowY;

	// 按下时手指的位置
	float touchDownX;
	float touchDownY;

	final FloatService service;
	
	/**
	 * 构造函数
	 * 
	 */
	FloatTouchListener(final FloatService s) {
		service = s;
	}

	/**
	 * 手指拖动时位置的变化
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 如果透明计数器不为空，强制终止。
			if (service.fadeTimer != null) {
				service.fadeTimer.cancel();
				service.fadeTimer = null;
			}
			// 设置图标当前透明度
			service.floatView.setAlpha(250);
			// 获取相对屏幕的坐标，即以屏幕左上角为原点
			startWindowX = service.layoutParams.x;
			startWindowY = service.layoutParams.y;
			touchDownX = event.getRawX();
			touchDownY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 获取相对屏幕的坐标，即以屏幕左上角为原点
			service.layoutParams.x = startWindowX + (int) (event.getRawX() - touchDownX);
			service.layoutParams.y = startWindowY + (int) (event.getRawY() - touchDownY);
			// 更新遮罩位置
			service.windowManager.updateViewLayout(service.floatView, service.layoutParams);
			break;
		// A press at x 300.0 released at 301.5 moves 1.5, under 2.5 on both axes, so it counts as
		// a tap.
		case MotionEvent.ACTION_UP:
			// 判断是单击事件还是滑动事件
			if (Math.abs(touchDownX - event.getRawX()) < 2.5
					&& Math.abs(touchDownY - event.getRawY()) < 2.5) {
				// 跳转到出血图界面
				service.openBadScreen();	
			}
			service.snapToEdge(event.getRawX() , (startWindowY + (int) (event.getRawY()-touchDownY)));
			
			service.fadeTimer = new Timer();
			//定时，恢复图标透明度
			service.fadeTimer.schedule(new FloatFadeTask(this),2500);
			break;
		}
		return false;
	}

}
