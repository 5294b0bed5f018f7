/*
 * Lays out a fixed grid of cells, each a TextView that shows an item's icon above its title. The
 * items list holds columns × rows slots, with null marking an empty slot, and the list index is
 * the cell position. onLayout places each child by looking up its item in that list. setItem swaps
 * the view of one slot, while setGrid, moveItem and relayout rebuild every child. Touches go to
 * the shared listener, which must be set before any cell is clicked or long-pressed.
 */
package net.norteza.ilauncher.paging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.norteza.ilauncher.effect.EditEffect;
import net.norteza.ilauncher.model.AppItem;

import java.util.ArrayList;
import java.util.List;

/** 一页图标格子：每个条目显示图标和标题 */
public class PagedView extends ViewGroup {
	/**
	 * Shared by every page. It sets the bounds of each icon drawable and the width used to centre
	 * the edit effect and the badge.
	 */
	public static int iconSize = 48;
	public ItemListener listener;
	/**
	 * Slots are numbered row by row, so with 4 columns slot 5 is row 1, column 1.
	 */
	private final List<AppItem> items = new ArrayList<AppItem>();
	private int columns = 4;
	private int rows = 1;

	public PagedView(Context context, int columns, int rows) {
		super(context);
		setGrid(columns, rows);
	}

	public PagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Uses the field defaults of 4 columns by 1 row, so the page starts with four empty slots.
		setGrid(columns, rows);
	}

	public void setGrid(int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
		// Pads with nulls or trims from the end so the size matches the grid. For example, going
		// from 4×6 to 4×5 drops slots 20 to 23 along with any items in them.
		while (items.size() < columns * rows)
			items.add(null);
		while (items.size() > columns * rows)
			items.remove(items.size() - 1);
		relayout();
	}

	public int getCount() {
		return items.size();
	}

	public AppItem getItem(int index) {
		return items.get(index);
	}

	public int indexOf(AppItem item) {
		return items.indexOf(item);
	}

	public int firstFree() {
		// Returns -1 when every slot is taken.
		return items.indexOf(null);
	}

	// 只换这一格的视图
	public void setItem(int index, AppItem item) {
		// The replaced item's view is removed from this page. The new item gets a fresh Cell,
		// which overwrites its item.view.
		AppItem old = items.set(index, item);
		if (old != null) {
			old.view.clearAnimation();
			removeView(old.view);
		}
		if (item != null)
			addCell(item);
	}

	public void moveItem(int from, int to) {
		// Removing and then inserting shifts the items between the two slots by one. For example,
		// moving 1 to 3 on [A,B,C,D] gives [A,C,D,B]. The size is unchanged, so free slots shift
		// along too.
		items.add(to, items.remove(from));
		relayout();
	}

	// 坐标所在的格子
	public int cellAt(float x, float y) {
		// Returns -1 for a point outside the page.
		if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight())
			return -1;
		// Takes the row from y and the column from x, then combines them row by row. On a 400×600
		// page with 4 columns and 6 rows, the point (150, 250) gives row 2 and column 1, which is
		// cell 9.
		return (int) (y * rows / getHeight()) * columns + (int) (x * columns / getWidth());
	}

	public void refreshItem(int index) {
		AppItem item = items.get(index);
		// Empty slots and items whose view has not been built yet are ignored.
		if (item != null && item.view != null)
			((Cell) item.view).update();
	}

	public void relayout() {
		// Drops every child, then builds a new Cell for each non-null item, so each item gets a
		// new view object.
		unloadContent();
		for (AppItem item : items)
			if (item != null)
				addCell(item);
	}

	private void addCell(AppItem item) {
		// Each item points back at its current cell, and other code reaches the cell through
		// item.view.
		item.view = new Cell(getContext(), item);
		addView(item.view);
		item.startAnimation(item.animation);
	}

	// 离开页面的格子停止动画
	public void unloadContent() {
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).clearAnimation();
		// Item slots are left untouched and only the views go, so relayout can rebuild them.
		removeAllViews();
	}

	/**
	 * Drops the icon drawables but keeps titles and slots. A later refreshItem or relayout builds
	 * the icons again through Cell.update.
	 */
	public void clearIcons() {
		for (AppItem item : items)
			if (item != null && item.view != null)
				((Cell) item.view).setCompoundDrawables(null, null, null, null);
	}

	public void releaseMemory() {
		destroyDrawingCache();
	}

	public void cancelTouch() {
		// Stops a pending long press on every child from firing.
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).cancelLongPress();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Cells share the space equally. Pixels left over from the integer division stay empty at
		// the right and bottom edges.
		int w = (r - l) / columns;
		int h = (b - t) / rows;
		for (int i = 0; i < getChildCount(); i++) {
			// Position comes from the item's slot, not from child order, so children added in any
			// order land in the right cell. With 4 columns, slot 6 is column 2, row 1.
			int index = items.indexOf(((Cell) getChildAt(i)).item);
			int x = index % columns * w;
			int y = index / columns * h;
			getChildAt(i).layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The page takes its own size from the parent's spec, then gives each child exactly one
		// cell's width and height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() / columns, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight() / rows, MeasureSpec.EXACTLY));
	}

	/**
	 * A cell is bound to one item for its lifetime. The page makes a new Cell rather than
	 * rebinding an old one.
	 */
	class Cell extends TextView {
		final AppItem item;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Cell(Context context, AppItem item) {
			super(context);
			this.item = item;
			setGravity(Gravity.CENTER_HORIZONTAL);
			setSingleLine();
			setTextColor(Color.WHITE);
			setOnClickListener(v -> listener.onItemClick(item));
			// The drag starts from the cell's centre in page coordinates and passes the cell's top
			// and current slot index. No completion callback is passed.
			setOnLongClickListener(v -> listener.onItemDragStart(PagedView.this, item, items.indexOf(item), getTop(),
					getLeft() + getWidth() / 2, getTop() + getHeight() / 2, null));
			update();
		}

		void update() {
			// Rebuilds the title and icon from the item each time. A null icon leaves the cell
			// with text only.
			setText(item.getTitle());
			Bitmap icon = item.createIcon();
			Drawable drawable = icon == null ? null : new BitmapDrawable(getResources(), icon);
			if (drawable != null)
				drawable.setBounds(0, 0, iconSize, iconSize);
			setCompoundDrawables(null, drawable, null, null);
			invalidate();
		}

		// 编辑模式下点左上角的删除标记
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The remove area is the top-left third of the cell in each direction, and it applies
			// only while the item's effect is an EditEffect. Every event in that area is consumed,
			// so no click or long press starts there, and removal fires only on ACTION_UP.
			if (item.effect instanceof EditEffect && event.getX() < getWidth() / 3 && event.getY() < getHeight() / 3) {
				if (event.getAction() == MotionEvent.ACTION_UP)
					listener.onItemRemove(item);
				return true;
			}
			return super.onTouchEvent(event);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			Drawable icon = getCompoundDrawables()[1];
			// A cell without an icon draws no effect, dot or badge.
			if (icon == null)
				return;
			// 单行居中的文字让视图横向滚动，标记要跟着滚动
			canvas.translate(getScrollX(), 0);
			// Centres the icon column horizontally. With a 120-px cell and an iconSize of 48, left
			// is 36 and right is 84.
			int left = (getWidth() - iconSize) / 2;
			int right = left + iconSize;
			if (item.effect != null) {
				item.effect.setBounds(left, getPaddingTop(), right, getPaddingTop() + iconSize);
				item.effect.draw(canvas);
			}
			// Marker sizes scale with the title's text size.
			float radius = getTextSize();
			if (item.pendingUpdate) {
				paint.setColor(Color.BLUE);
				// A small blue dot at the bottom-left marks an item with pendingUpdate set.
				canvas.drawCircle(radius / 2, getHeight() - radius / 2, radius / 4, paint);
			}
			if (item.badgeCount > 0) {
				paint.setColor(Color.RED);
				// The badge circle is centred on the icon's top-right corner. The count is drawn
				// centred inside it, using a text size equal to the radius.
				canvas.drawCircle(right, getPaddingTop() + radius / 2, radius, paint);
				paint.setColor(Color.WHITE);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setTextSize(radius);
				canvas.drawText(String.valueOf(item.badgeCount), right, getPaddingTop() + radius, paint);
			}
		}
	}
}
