// Stand-in for the iandroid platform library (not available here): Binder service giving activity thumbnails.
package iandroid.remote;

import android.os.Binder;

public abstract class ThumbnailProvider extends Binder {
	public abstract void requestThumbnail(String packageName, String className, ThumbnailCallback callback);
}
