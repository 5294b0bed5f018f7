/*
 * Frees the resources of workspace pages outside the scroll window, and of hidden folder pages
 * while a folder is open. When releaseAllPages is set, it frees every page and the dock and hides
 * the overlay. It then applies pending workspace updates and reloads the background if it is not
 * ready.
 */
package com.welrovan.appevents;

import android.view.View;

import net.norteza.ilauncher.paging.PagedView;

class PageRefresher {
    final LauncherActivity activity;

    public PageRefresher(LauncherActivity launcher) {
        activity = launcher;
    }

    // 释放不可见页面的资源
    public void refreshPages() {
        PagedView layout;
        int scrollX = activity.workspace.getScrollX();
        boolean pageShowing;
        int x;

        // The first and last children are skipped; page i spans from i*screenWidth to one screen
        // width beyond that.
        for (int i = 1; i < activity.pageContainer.getChildCount() - 1; i++) {
            layout = activity.getPage(i);
            x = activity.screenWidth * i;
            pageShowing = true;
            // A page shows when its span overlaps the visible one. With width 1080 and scrollX
            // 1500, pages 1 and 2 show, and page 3, starting at 3240 (not below 2580), is freed.
            if (x + activity.screenWidth <= scrollX || x >= scrollX + activity.screenWidth) {
                pageShowing = false;
            }
            if (activity.releaseAllPages || !pageShowing) {
                layout.unloadContent();
                layout.clearIcons();
                layout.releaseMemory();
            }
        }

        if (activity.folderPager.isOpen()) {
            for (int i = 0; i < activity.folderPager.getPageCount(); ++i) {
                if (activity.releaseAllPages || !activity.visiblePages.isVisible(i)) {
                    layout = activity.folderPager.getPage(i);
                    if (layout != null) {
                        layout.unloadContent();
                        layout.clearIcons();
                        layout.releaseMemory();
                    }
                }
            }
        }

        if (activity.releaseAllPages) {
            activity.dock.releaseMemory();
            activity.dock.clearIcons();
            activity.dock.unloadContent();
            activity.workspace.releasePages();
            activity.workspace.releaseFolders();
            activity.overlayView.setVisibility(View.INVISIBLE);
        }
        activity.workspace.getPendingUpdates().apply();
        if (!activity.backgroundController.isReady()) {
            activity.backgroundController.reload();
        }
    }
}
