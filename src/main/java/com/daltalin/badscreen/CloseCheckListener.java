/*
 * Starts FloatService when the checkbox becomes checked and stops it when unchecked, both through
 * MainActivity's serviceIntent, so the service follows the box.
 */
package com.daltalin.badscreen;

import android.widget.CompoundButton;

class CloseCheckListener implements CompoundButton.OnCheckedChangeListener {

	final MainActivity activity;

	/**
	 * 构造函数
	 * 
	 */
	CloseCheckListener(final MainActivity a) {
		activity = a;
	}

	/**
	 * 检查CHECKBOX状态
	 */
	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		// 判断是否选中
		if (!isChecked) {
			//停止服务
			activity.stopService(activity.serviceIntent);
		} else if (isChecked) {
			// 开启服务
			activity.startService(activity.serviceIntent);
		}
	}

}
