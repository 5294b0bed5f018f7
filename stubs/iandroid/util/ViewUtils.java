// Stand-in for the iandroid platform library (not available here): view helpers.
package iandroid.util;

import android.view.View;

public class ViewUtils {
	public static void setLayerEnabled(View view, boolean enabled) {
		view.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
	}
}
