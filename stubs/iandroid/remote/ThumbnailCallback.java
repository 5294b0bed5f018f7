// Stand-in for the iandroid platform library (not available here): receives a requested activity thumbnail.
package iandroid.remote;

import android.os.RemoteException;

public interface ThumbnailCallback {
	void onThumbnail(ThumbnailImage image) throws RemoteException;
}
