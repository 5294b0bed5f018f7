// Stand-in for the iandroid platform library (not available here): thumbnail bitmap that can cross a Binder.
package iandroid.remote;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ThumbnailImage implements Parcelable {
	public final Bitmap bitmap;

	public ThumbnailImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		bitmap.writeToParcel(dest, flags);
	}

	public static final Creator<ThumbnailImage> CREATOR = new Creator<ThumbnailImage>() {
		public ThumbnailImage createFromParcel(Parcel in) {
			return new ThumbnailImage(Bitmap.CREATOR.createFromParcel(in));
		}

		public ThumbnailImage[] newArray(int size) {
			return new ThumbnailImage[size];
		}
	};
}
