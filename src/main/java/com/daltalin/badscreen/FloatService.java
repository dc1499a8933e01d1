/*
 * Keeps a small semi-transparent icon floating above other apps while the service runs. onCreate
 * gets the window manager, builds the ImageView and its layout parameters, attaches the touch
 * listener and adds the view. floatView, layoutParams, windowManager, fadeTimer and alphaHandler
 * are package state that FloatTouchListener, FloatFadeTask and FloatAlphaHandler read and write.
 * After a touch ends, the listener calls snapToEdge and arms fadeTimer, whose task messages
 * alphaHandler to return the icon to floatAlpha. onDestroy removes the view and cancels any
 * pending timer.
 */
package com.daltalin.badscreen;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Timer;

public class FloatService extends Service{
	
	ImageView floatView;
	WindowManager.LayoutParams layoutParams;
	WindowManager windowManager;
	Handler alphaHandler;
	
	private Display display;
	private int screenWidth;
	private int screenHeight;
	
	//图标透明度和定时器
	final int floatAlpha=120;
	/**
	 * Null when no fade is pending; the touch listener cancels and clears it on each press and
	 * creates a new one on release.
	 */
	Timer fadeTimer;
	
	/**
	 * 根据当前位置，将悬浮图标吸附在边缘
	 */
	final void snapToEdge(float curX,float curY){
		// Snaps to the nearer side by x: with screenWidth 1080, curX 400 is at most 540 and moves
		// the icon to x 0, while curX 700 moves it to x 1080; y is kept as curY.
		if (curX<=screenWidth/2) {
			//吸附屏幕左边
			layoutParams.x=0;
			layoutParams.y=(int)curY;
			windowManager.updateViewLayout(floatView, layoutParams);
		}else if (curX>screenWidth/2) {
			//吸附屏幕右边
			layoutParams.x=screenWidth;
			layoutParams.y=(int)curY;
			windowManager.updateViewLayout(floatView, layoutParams);
		}
	}
	

	/**
	 * 初始化windowManager
	 */
	private void initWindow(){
		windowManager=(WindowManager)getSystemService(WINDOW_SERVICE);
		createFloatView();
		setupTouchListener();
	}
	
	/**
	 * 创建悬浮窗体
	 */
	private void createFloatView(){
		display=windowManager.getDefaultDisplay();
		//获取屏幕尺寸
		Point size=new Point();
	    display.getSize(size);
	    screenWidth=display.getWidth();
		screenHeight=display.getHeight();
		//创建悬浮窗的图标
	    
		floatView=new ImageView(this);
		floatView.setImageResource(R.drawable.ic_float);
		
		//设置透明图标的透明度
		floatView.setAlpha(floatAlpha);
		

		
		// TYPE_PHONE lets the view sit over other apps, and FLAG_NOT_FOCUSABLE leaves key input to
		// the windows beneath it.
		layoutParams=new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		
		// With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner, which
		// match the raw screen coordinates the touch listener works in.
		layoutParams.gravity=Gravity.TOP | Gravity.LEFT;
		
		layoutParams.x = 0;
		// The icon starts at the left edge, halfway down the screen.
		layoutParams.y =size.y/2;
	}
	
	/**
	 * 监听悬浮球的触摸事件和动作
	 */
	private void setupTouchListener(){
		floatView.setOnTouchListener(new FloatTouchListener(this));
	}
	
	/**
	 * 跳转到主显示界面
	 */
	final void openBadScreen(){
		Intent intent=new Intent(this, BadScreenActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 显示windowManager
	 */
	public void showFloatView(){	
		windowManager.addView(floatView, layoutParams);  
	}



	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * 初始化windowManager，显示Float
	 */
	@Override  
	public void onCreate() {
		super.onCreate();
		initWindow(); 
		showFloatView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		windowManager.removeView(floatView);
		if (fadeTimer != null) {
			fadeTimer.cancel();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	

	/**
	 * 构造函数
	 */
	public FloatService(){
		// Handler() binds to the looper of the constructing thread, the main thread where services
		// are created, so the fade message is handled where the view may be changed.
		alphaHandler=new FloatAlphaHandler(this);
	}
}
