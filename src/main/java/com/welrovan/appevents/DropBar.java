package com.welrovan.appevents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** 拖动图标时屏幕上下边的提示条 */
public class DropBar extends View {
	public DropBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void show() {
		setVisibility(VISIBLE);
	}
}
