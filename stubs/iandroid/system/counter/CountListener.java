// Stand-in for the iandroid platform library (not available here): listener of unread count changes.
package iandroid.system.counter;

public interface CountListener {
	void onCountChanged(CountSource source, int count);
}
