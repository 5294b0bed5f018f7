package com.welrovan.appevents;

import net.norteza.ilauncher.model.AppItem;

/** 遍历条目；返回true时停止 */
public interface ItemVisitor {
	boolean visit(AppItem item, IconHolder iconHolder);
}
