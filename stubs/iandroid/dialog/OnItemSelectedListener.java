// Stand-in for the iandroid platform library (not available here): item selection callback of a list dialog.
package iandroid.dialog;

public interface OnItemSelectedListener {
	void onItemSelected(int id);
}
