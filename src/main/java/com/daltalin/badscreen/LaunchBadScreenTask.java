/*
 * Runnable that OkClickListener posts on MainActivity's handler; when it runs, it starts
 * BadScreenActivity from the main activity.
 */
package com.daltalin.badscreen;

import android.content.Intent;

class LaunchBadScreenTask implements Runnable {

	final MainActivity activity;
	
	/**
	 * 构造函数
	 */
	LaunchBadScreenTask(final MainActivity a){
		activity=a;
	}

	/**
	 * 跳转到主显示界面
	 */
	@Override
	public void run() {
		Intent intent=new Intent(activity,BadScreenActivity.class);
		activity.startActivity(intent);
	}

}
