// Stand-in for the iandroid platform library (not available here): receives a requested screenshot.
package iandroid.screenshot;

import android.os.RemoteException;

public interface ScreenshotCallback {
	void onScreenshot(ParcelableBitmap bitmap) throws RemoteException;
}
