package com.welrovan.appevents;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 位置编码（页*100+格子），主屏的标志和图标大小 */
public class GridMath {
	final AppModel model;

	GridMath(AppModel model) {
		this.model = model;
	}

	public static int pageOf(int position) {
		return position / 100;
	}

	public static int cellOf(int position) {
		return position % 100;
	}

	public static int positionOf(int page, int cell) {
		return page * 100 + cell;
	}

	private File logoFile() {
		return new File(model.app.getFilesDir(), "logo.png");
	}

	public boolean hasLogo() {
		return logoFile().exists();
	}

	public void setLogo(Uri image) throws IOException {
		Bitmap logo = IconHelper.loadImage(model.app, image);
		try (FileOutputStream out = new FileOutputStream(logoFile())) {
			logo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		showLogo();
	}

	public void removeLogo() {
		logoFile().delete();
		showLogo();
	}

	void showLogo() {
		LauncherActivity launcher = model.app.getLauncher();
		if (launcher != null)
			launcher.logoView.setImageDrawable(Drawable.createFromPath(logoFile().getPath()));
	}

	public void updateIconSizes() {
		model.iconData.update(model.prefs);
	}

	public void refreshIcons() {
		LauncherActivity launcher = model.app.getLauncher();
		if (launcher != null)
			launcher.workspace.visitItems(true, (item, holder) -> {
				holder.iconChanged = true;
				return false;
			});
	}
}
