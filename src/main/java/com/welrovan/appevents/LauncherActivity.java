package com.welrovan.appevents;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.golauncher.ip.R;

import iandroid.graphics.region.BitmapRegion;
import iandroid.system.counter.CountSource;

import net.norteza.ilauncher.animation.RunningAnimation;
import net.norteza.ilauncher.dialog.OptionAdapter;
import net.norteza.ilauncher.dialog.OptionItem;
import net.norteza.ilauncher.items.ShortcutItem;
import net.norteza.ilauncher.model.AppItem;
import net.norteza.ilauncher.model.Folder;
import net.norteza.ilauncher.paging.PagedView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 主屏。state：0 主屏，2 开场动画，3/4 文件夹打开/关闭中，5 文件夹已打开，6 隐藏 */
public class LauncherActivity extends Activity {
	AppModel model;
	LauncherDatabase database;
	LayoutMetrics metrics;
	final Handler handler = new Handler(Looper.getMainLooper());
	HomeController launcher;
	HomeController homeState;
	Workspace workspace;
	ViewGroup pageContainer;
	PagedView dock;
	View contentView, homeView, dockBackground, folderView, folderDimmer, folderPointer, folderTitleBar, clearNameButton;
	ImageView overlayView, logoView;
	EditText folderNameEdit;
	FolderPanel folderPanel, folderPager, visiblePages;
	DropBar topDropBar, bottomDropBar;
	ZoomAnimator introAnimator, folderAnimator;
	Wallpaper backgroundController;
	DragController dragController;
	AppActionMenu itemActions;
	PagingListener pagingListener;
	ThumbnailCallback screenshotProvider;
	PageRefresher pageRefresher;
	Runnable deferredTask;
	Resources iconSource;
	LoadAppsTask loadTask;
	PackageReceiver packageReceiver;
	ExternalAppsReceiver externalAppsReceiver;
	private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
	private ActivityRefreshObserver settingsObserver;
	private PageIndexObserver pageObserver;
	private ShortcutChangeListener countListener;
	int state;
	int screenWidth;
	long lastPackageAddedTime;
	long resumeTime;
	boolean paused, screenOff, releaseAllPages, externalActivityLaunched;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Application app = (Application) getApplication();
		app.launcher = this;
		model = app.getModel();
		database = model.appStore;
		metrics = model.metrics;
		iconSource = getResources();
		setContentView(R.layout.launcher);
		contentView = findViewById(R.id.content);
		homeView = findViewById(R.id.home);
		logoView = findViewById(R.id.logo);
		workspace = findViewById(R.id.workspace);
		pageContainer = findViewById(R.id.pages);
		dockBackground = findViewById(R.id.dock_background);
		dock = findViewById(R.id.dock);
		topDropBar = findViewById(R.id.drop_top);
		bottomDropBar = findViewById(R.id.drop_bottom);
		overlayView = findViewById(R.id.overlay);
		folderDimmer = findViewById(R.id.folder_dimmer);
		folderView = findViewById(R.id.folder);
		folderPointer = findViewById(R.id.folder_pointer);
		folderTitleBar = findViewById(R.id.folder_title_bar);
		folderNameEdit = findViewById(R.id.folder_name);
		clearNameButton = findViewById(R.id.clear_name);
		folderPanel = folderPager = visiblePages = findViewById(R.id.folder_panel);

		launcher = homeState = new HomeController(this);
		itemActions = new AppActionMenu(this);
		dragController = new DragController(this);
		introAnimator = new ZoomAnimator(handler);
		folderAnimator = new ZoomAnimator(handler);
		backgroundController = new Wallpaper(this);
		pagingListener = new PagingListener(this);
		screenshotProvider = new ThumbnailCallback(this);
		pageRefresher = new PageRefresher(this);
		deferredTask = new DelayedDialogTask(this);
		workspace.activity = this;
		workspace.stateListener = new PagingStateListener(this);
		folderPanel.activity = this;
		dock.listener = pagingListener;

		clearNameButton.setOnClickListener(new ClearSearchClickListener(this));
		folderNameEdit.setOnFocusChangeListener(new FocusSaveListener(this));
		folderNameEdit.setOnKeyListener(new SearchKeyListener(this));
		folderNameEdit.addTextChangedListener(new SearchTextWatcher(this));
		folderDimmer.setOnTouchListener(new OverlayTouchListener(this));
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
		InitialLayoutListener layoutListener = new InitialLayoutListener(this);
		if (savedInstanceState != null)
			layoutListener.pageIndex = savedInstanceState.getInt("page", -1);
		pageContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		packageReceiver = new PackageReceiver(this);
		externalAppsReceiver = new ExternalAppsReceiver(this);
		IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
		packages.addDataScheme("package");
		register(packageReceiver, packages);
		IntentFilter external = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
		external.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
		register(externalAppsReceiver, external);
		register(new BadgeCountReceiver(this), new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
		register(new ShortcutCreatedReceiver(this), new IntentFilter("com.android.launcher.action.INSTALL_SHORTCUT"));
		register(new ResumeReceiver(this), new IntentFilter(Intent.ACTION_SCREEN_OFF));
		register(new ScreenRefreshReceiver(this), new IntentFilter(Intent.ACTION_USER_PRESENT));
		settingsObserver = new ActivityRefreshObserver(this, handler);
		pageObserver = new PageIndexObserver(this, handler);
		getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, settingsObserver);
		getContentResolver().registerContentObserver(
				android.provider.Settings.System.getUriFor(Settings.HOME_PAGE), false, pageObserver);
		countListener = new ShortcutChangeListener(this);
		CountSource.getDefault().register(countListener);

		if (readHomePage() >= 0)
			homeState.page = readHomePage();
		updateLayout(false);
		model.gridMath.showLogo();
	}

	private void register(BroadcastReceiver receiver, IntentFilter filter) {
		registerReceiver(receiver, filter, RECEIVER_EXPORTED);
		receivers.add(receiver);
	}

	@Override
	protected void onDestroy() {
		for (BroadcastReceiver receiver : receivers)
			unregisterReceiver(receiver);
		getContentResolver().unregisterContentObserver(settingsObserver);
		getContentResolver().unregisterContentObserver(pageObserver);
		CountSource.getDefault().unregister(countListener);
		handler.removeCallbacksAndMessages(null);
		Application app = (Application) getApplication();
		if (app.launcher == this)
			app.launcher = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		screenOff = false;
		externalActivityLaunched = false;
		resumeTime = android.os.SystemClock.elapsedRealtime();
		backgroundController.reload();
		if (state == 6) {
			state = 0;
			showHome();
		}
	}

	@Override
	protected void onPause() {
		paused = true;
		saveLayout();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		new HideOverlayTask(this).run();
	}

	// 在主屏时按Home键
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (workspace.isEditMode())
			launcher.exitEditMode(true);
		else if (state == 5)
			closeFolder(true, null);
		else
			workspace.smoothScrollTo(homeState.page * screenWidth, 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("page", getCurrentPage());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		metrics.portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
		handler.post(new OrientationCheckTask(this, getCurrentPage()));
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		releaseAllPages = level >= TRIM_MEMORY_UI_HIDDEN;
		pageRefresher.refreshPages();
		releaseAllPages = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (dragController.isDragging())
			return dragController.onTouch(event);
		return super.dispatchTouchEvent(event);
	}

	void onSettingsChanged() {
		model.settings.read();
	}

	int readHomePage() {
		return android.provider.Settings.System.getInt(getContentResolver(), Settings.HOME_PAGE, -1);
	}

	// 1：主页改变
	void applyChange(int what, int page) {
		workspace.smoothScrollTo(page * screenWidth, 0);
	}

	void updateLayout(boolean relayout) {
		screenWidth = contentView.getWidth() > 0 ? contentView.getWidth() : getResources().getDisplayMetrics().widthPixels;
		dock.setGrid(model.iconData.column, 1);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) folderView.getLayoutParams();
		params.topMargin = (int) metrics.folderTop;
		params.height = (int) metrics.folderHeight;
		if (relayout)
			contentView.requestLayout();
	}

	PagedView getPage(int index) {
		if (index == 0)
			return dock;
		return index > 0 && index < pageContainer.getChildCount() - 1 ? (PagedView) pageContainer.getChildAt(index) : null;
	}

	PagedView addPage() {
		PagedView page = new PagedView(this, model.iconData.column, model.iconData.row);
		page.listener = pagingListener;
		pageContainer.addView(page, pageContainer.getChildCount() - 1,
				new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		return page;
	}

	int getCurrentPage() {
		return screenWidth == 0 ? 1 : Math.max(1, (workspace.getScrollX() + screenWidth / 2) / screenWidth);
	}

	int getStatusBarHeight() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	RunningAnimation getRunningAnimation() {
		return introAnimator.running;
	}

	void runAfterDecorLayout(Runnable runnable) {
		getWindow().getDecorView().getViewTreeObserver()
				.addOnGlobalLayoutListener(new OneShotDecorLayoutListener(this, runnable));
	}

	void setPagesVisible(boolean visible) {
		pageContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	void showHome() {
		homeView.setVisibility(View.VISIBLE);
		workspace.enableScrolling();
	}

	void playUnlockAnimation(boolean animate) {
		state = 2;
		homeView.setVisibility(View.VISIBLE);
		introAnimator.start(getPage(getCurrentPage()), dock, dockBackground, animate,
				new PageScrollDoneTask(new PageScrollTask(this)));
	}

	void setBackdrop(BitmapRegion backdrop) {
		overlayView.setImageBitmap(backdrop.bitmap);
	}

	void setFolderEditing(boolean editing) {
		folderNameEdit.setEnabled(editing);
		clearNameButton.setVisibility(editing && folderNameEdit.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	// 对话框出现前取消页面上的触摸
	void beforeEditDialog() {
		getPage(getCurrentPage()).cancelTouch();
		dock.cancelTouch();
	}

	void beforeHideDialog() {
		beforeEditDialog();
	}

	void updatePageState() {
		PagedView page = getPage(getCurrentPage());
		if (page != null && page.getChildCount() == 0)
			page.relayout();
	}

	AppItem createAppItem(ResolveInfo info, PackageManager pm, boolean pendingUpdate) {
		AppItem item = new AppItem();
		item.packageName = info.activityInfo.packageName;
		item.className = info.activityInfo.name;
		item.title = info.loadLabel(pm).toString();
		item.icon = ((Application) getApplication()).loadIcon(info, pm, pendingUpdate);
		item.category = model.categorizer.categoryOf(item);
		item.categoryInfo = model.categorizer.describe(item);
		item.pendingUpdate = pendingUpdate;
		return item;
	}

	void showAppTypeDialog(AppItem item) {
		OptionAdapter adapter = new OptionAdapter(this);
		String[] names = getResources().getStringArray(R.array.app_type_names);
		int[] types = getResources().getIntArray(R.array.app_type_values);
		for (int i = 0; i < types.length; i++)
			adapter.add(new OptionItem(names[i], types[i]));
		new AlertDialog.Builder(this).setTitle(R.string.set_app_type)
				.setAdapter(adapter, new ItemCategoryDialogListener(this, adapter, item)).show();
	}

	void openFolder(Folder folder, PagedView page, Runnable callback) {
		PagedView from = page != null ? page : (PagedView) folder.view.getParent();
		Rect anchor = new Rect();
		folder.view.getGlobalVisibleRect(anchor);
		state = 3;
		folderPanel.setFolder(folder);
		folderNameEdit.setText(folder.getTitle());
		overlayView.setVisibility(View.VISIBLE);
		folderDimmer.setVisibility(View.VISIBLE);
		folderAnimator.start(folderPanel, folderView, folderDimmer, true, () -> new ThumbnailShowCallback(this, from,
				folder, callback).onImageLoaded(launcher.getWallpaperBitmap(), anchor, false));
	}

	void closeFolder(boolean animate, Runnable callback) {
		Folder folder = folderPanel.getFolder();
		PagedView page = (PagedView) folder.view.getParent();
		int index = page.indexOf(folder);
		state = 4;
		launcher.hideKeyboard(folderNameEdit);
		folderNameEdit.clearFocus();
		folderPanel.setFolder(null);
		folderAnimator.start(folderView, folderDimmer, overlayView, animate && !paused, () -> {
			overlayView.setVisibility(View.INVISIBLE);
			new PageOpenCallback(this, folder, animate, page, index, callback).onImageLoaded(launcher.getWallpaperBitmap(), null, false);
		});
	}

	List<ResolveInfo> queryApps() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return getPackageManager().queryIntentActivities(main, 0);
	}

	void reloadPages() {
		bindItems(database.loadItems("position>=0"), queryApps());
	}

	// 按保存的位置排列条目；没装的应用显示为灰色，新装的应用放到空格子里
	void bindItems(List<AppItem> items, List<ResolveInfo> apps) {
		pageContainer.removeAllViews();
		pageContainer.addView(new View(this), new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		pageContainer.addView(new View(this), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
		addPage();
		for (int i = 0; i < dock.getCount(); i++)
			dock.setItem(i, null);
		Map<String, ResolveInfo> installed = new LinkedHashMap<String, ResolveInfo>();
		for (ResolveInfo info : apps)
			installed.put(info.activityInfo.packageName + "/" + info.activityInfo.name, info);
		LongSparseArray<Folder> folders = new LongSparseArray<Folder>();
		for (AppItem item : items)
			if (item instanceof Folder)
				folders.put(item.id, (Folder) item);
		for (AppItem item : items) {
			ResolveInfo info = installed.remove(item.getPackageName() + "/" + item.getClassName());
			if (info != null)
				item.title = info.loadLabel(getPackageManager()).toString();
			else if (!(item instanceof Folder || item instanceof ShortcutItem)) {
				item.unavailable = true;
				item.setEffect(IconHelper.disabledEffect(item.getIcon()));
			}
			if (item.container >= 0)
				folders.get(item.container).addItem(GridMath.pageOf(item.position), GridMath.cellOf(item.position), item);
		}
		for (int i = 0; i < folders.size(); i++)
			folders.valueAt(i).notifyChanged();
		List<AppItem> overflow = new ArrayList<AppItem>();
		for (AppItem item : items) {
			if (item.container >= 0)
				continue;
			int page = GridMath.pageOf(item.position);
			int cell = GridMath.cellOf(item.position);
			while (getPage(page) == null)
				addPage();
			if (cell < getPage(page).getCount() && getPage(page).getItem(cell) == null)
				getPage(page).setItem(cell, item);
			else
				overflow.add(item);
		}
		for (AppItem item : overflow)
			workspace.addToFreeSlot(item);
		Set<String> newPackages = new LinkedHashSet<String>();
		for (String component : installed.keySet())
			newPackages.add(component.substring(0, component.indexOf('/')));
		for (String packageName : newPackages)
			packageReceiver.bindPackage(packageName, false);
	}

	void saveLayout() {
		database.beginTransaction();
		try {
			for (int i = 0; getPage(i) != null; i++)
				savePage(getPage(i), i, -1);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	private void savePage(PagedView page, int index, long container) {
		for (int cell = 0; cell < page.getCount(); cell++) {
			AppItem item = page.getItem(cell);
			if (item == null)
				continue;
			item.position = GridMath.positionOf(index, cell);
			item.container = container;
			database.saveItem(item);
			if (item instanceof Folder)
				for (int i = 0; i < ((Folder) item).pages.size(); i++)
					savePage(((Folder) item).getPage(i), i, ((Folder) item).folderId);
		}
	}
}
