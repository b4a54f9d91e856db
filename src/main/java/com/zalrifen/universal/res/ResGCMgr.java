package com.zalrifen.universal.res;

import android.view.View;
import android.view.ViewGroup;

import com.zalrifen.universal.utils.MyTools;

/**
 * 资源回收：与 ResViewMgr.viewScaleOprea 对应，场景或对话框关闭时释放整棵 View 树的背景
 */
public class ResGCMgr {

	public static void ReleaseOprea(View view) {
		if (view == null)
			return;
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			// Children are handled before the group itself, so every view in the tree reaches
			// MyTools.recycle.
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				ReleaseOprea(viewGroup.getChildAt(i));
			}
		}
		MyTools.recycle(view);
	}
}
