/*
 * List adapter that shows OptionItem rows in the platform single-choice dialog layout;
 * ArrayAdapter takes each row's text from toString, which is the label.
 */
package net.norteza.ilauncher.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

public class OptionAdapter extends ArrayAdapter<OptionItem> {
	public OptionAdapter(Context context) {
		super(context, android.R.layout.select_dialog_singlechoice);
	}
}
