/*
 * Keeps a static registry of dialogs so they can all be closed at once; addShow only records a
 * dialog and does not show it.
 */
package com.garroza.activity.dlg;

import android.app.Dialog;

import java.util.ArrayList;

public class GameDlgMgr {
	static ArrayList<Dialog> list = new ArrayList<Dialog>();

	public static void addShow(Dialog obj) {
		list.add(obj);
	}

	public static void remove(Dialog obj) {
		list.remove(obj);
	}

	public static void dissmisAll() {
		try {
			// 逐个关闭时 dismiss 会把自己从 list 移除，故遍历一份副本
			for (Dialog obj : new ArrayList<Dialog>(list)) {
				obj.dismiss();
			}
		} catch (Exception e) {

		}
		list.clear();
	}
}
