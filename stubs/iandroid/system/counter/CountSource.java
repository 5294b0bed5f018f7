// Stand-in for the iandroid platform library (not available here): unread counter telling its listeners the count.
package iandroid.system.counter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountSource {
	private static final CountSource DEFAULT = new CountSource();
	private final List<CountListener> listeners = new CopyOnWriteArrayList<>();

	public static CountSource getDefault() {
		return DEFAULT;
	}

	public void register(CountListener l) {
		listeners.add(l);
	}

	public void unregister(CountListener l) {
		listeners.remove(l);
	}

	public void setCount(int count) {
		for (CountListener l : listeners)
			l.onCountChanged(this, count);
	}
}
