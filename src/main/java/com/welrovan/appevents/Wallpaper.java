/*
 * Reads the system wallpaper file, decodes it and sets it as the background of the activity's
 * content view. When no file is returned, or reading fails, bitmap becomes null and the background
 * is cleared. refresh simply reloads, and isReady reports whether a bitmap is held.
 */
package com.welrovan.appevents;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/** 系统壁纸，画在主屏的背景上 */
class Wallpaper {
	final LauncherActivity activity;
	Bitmap bitmap;

	Wallpaper(LauncherActivity activity) {
		this.activity = activity;
	}

	boolean isReady() {
		return bitmap != null;
	}

	void reload() {
		ParcelFileDescriptor file = WallpaperManager.getInstance(activity).getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
		// try-with-resources accepts a null resource; closing the AutoCloseInputStream also closes
		// the file descriptor.
		try (InputStream in = file == null ? null : new ParcelFileDescriptor.AutoCloseInputStream(file)) {
			// decodeStream gives null for undecodable data, which is treated the same as having no
			// file.
			bitmap = in == null ? null : BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			bitmap = null;
		}
		activity.contentView.setBackground(bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap));
	}

	void refresh() {
		reload();
	}
}
