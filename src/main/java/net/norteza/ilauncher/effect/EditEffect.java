/*
 * Drawable that paints a dark gray circle with a white cross at the top-left corner of its bounds.
 * The radius is 10 density units, e.g. 20 pixels at density 2, giving a 40 pixel badge. One paint
 * serves both shapes, and it also carries any alpha and color filter set on the drawable.
 */
package net.norteza.ilauncher.effect;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** 编辑模式：图标左上角的删除标记 */
public class EditEffect extends Drawable {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;

	private EditEffect(float radius) {
		this.radius = radius;
	}

	public static EditEffect create(Resources res) {
		return new EditEffect(10 * res.getDisplayMetrics().density);
	}

	@Override
	public void draw(Canvas canvas) {
		float x = getBounds().left + radius;
		float y = getBounds().top + radius;
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(x, y, radius, paint);
		paint.setColor(Color.WHITE);
		// Stroke is a quarter of the radius and each arm reaches half the radius from the center,
		// so the cross stays inside the circle: at radius 20 the arms run 10 pixels each way with
		// width 5.
		paint.setStrokeWidth(radius / 4);
		canvas.drawLine(x - radius / 2, y - radius / 2, x + radius / 2, y + radius / 2, paint);
		canvas.drawLine(x - radius / 2, y + radius / 2, x + radius / 2, y - radius / 2, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// Translucent because everything outside the circle is left transparent.
		return PixelFormat.TRANSLUCENT;
	}
}
