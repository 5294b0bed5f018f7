// Stand-in for the iandroid platform library (not available here): dialog picking one entry of an id-to-label map.
package iandroid.dialog;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListDialog extends BaseDialog {
	private Map<Integer, String> items;
	private OnItemSelectedListener selectedListener;
	private OnItemClickListener clickListener;

	public ListDialog(Context context) {
		super(context);
	}

	public void setTitle(int resId) {
		builder.setTitle(resId);
	}

	public void setItems(Map<Integer, String> items) {
		this.items = items;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener l) {
		selectedListener = l;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		clickListener = l;
	}

	public void show() {
		List<Integer> ids = new ArrayList<>(items.keySet());
		builder.setItems(items.values().toArray(new CharSequence[0]), (dialog, which) -> {
			if (selectedListener != null)
				selectedListener.onItemSelected(ids.get(which));
			if (clickListener != null)
				clickListener.onItemClick(ids.get(which));
		});
		super.show();
	}
}
