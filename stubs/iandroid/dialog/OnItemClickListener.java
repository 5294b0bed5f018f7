// Stand-in for the iandroid platform library (not available here): item click callback of a list dialog.
package iandroid.dialog;

public interface OnItemClickListener {
	void onItemClick(int id);
}
