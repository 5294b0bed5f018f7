// Stand-in for the iandroid platform library (not available here): simple dialog over AlertDialog.Builder.
package iandroid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class BaseDialog {
	protected final AlertDialog.Builder builder;

	public BaseDialog(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public void setTitle(String title) {
		builder.setTitle(title);
	}

	public void setMessage(int resId) {
		builder.setMessage(resId);
	}

	public void setPositiveButton(int textId, DialogInterface.OnClickListener l) {
		builder.setPositiveButton(textId, l);
	}

	public void setNegativeButton(int textId, DialogInterface.OnClickListener l) {
		builder.setNegativeButton(textId, l);
	}

	public void setInputView(View v) {
		builder.setView(v);
	}

	public void show() {
		builder.show();
	}
}
