// Stand-in for the iandroid platform library (not available here): Binder service taking screenshots of a screen area.
package iandroid.screenshot;

import android.os.Binder;

public abstract class ScreenshotProvider extends Binder {
	public abstract void requestScreenshot(int left, int top, int width, int height, float scale,
			ScreenshotCallback callback);
}
