package com.welrovan.appevents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

class IconHelper {
	// 不可用的应用：灰色图标
	static Drawable disabledEffect(Bitmap icon) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		Drawable drawable = new BitmapDrawable(null, icon);
		drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
		return drawable;
	}

	static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	static Bitmap createIcon(Drawable drawable, int size) {
		Bitmap bitmap = createBitmap(size, size, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, size, size);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	static Bitmap loadImage(Context context, Uri uri) throws IOException {
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			Bitmap image = BitmapFactory.decodeStream(in);
			if (image == null)
				throw new IOException("not an image: " + uri);
			return image;
		}
	}
}
