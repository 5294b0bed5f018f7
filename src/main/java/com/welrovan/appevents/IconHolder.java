package com.welrovan.appevents;

import android.graphics.Bitmap;

import net.norteza.ilauncher.model.AppItem;

public class IconHolder {
	public boolean badgeChanged;
	public boolean changed;
	public boolean iconChanged;
	public boolean stateChanged;
	public boolean removed;
	public AppItem replacement;
	public Object result;
	public Bitmap icon;
}
