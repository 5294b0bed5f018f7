// Stand-in for the iandroid platform library (not available here): bitmap that can cross a Binder.
package iandroid.screenshot;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableBitmap implements Parcelable {
	public final Bitmap bitmap;

	public ParcelableBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		bitmap.writeToParcel(dest, flags);
	}

	public static final Creator<ParcelableBitmap> CREATOR = new Creator<ParcelableBitmap>() {
		public ParcelableBitmap createFromParcel(Parcel in) {
			return new ParcelableBitmap(Bitmap.CREATOR.createFromParcel(in));
		}

		public ParcelableBitmap[] newArray(int size) {
			return new ParcelableBitmap[size];
		}
	};
}
