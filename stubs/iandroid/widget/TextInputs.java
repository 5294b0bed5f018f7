// Stand-in for the iandroid platform library (not available here): factory of text input fields.
package iandroid.widget;

import android.content.Context;
import android.widget.EditText;

public class TextInputs {
	public static EditText create(Context context) {
		EditText t = new EditText(context);
		t.setSingleLine();
		return t;
	}
}
