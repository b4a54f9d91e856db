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
			for (Dialog obj : list) {
				obj.dismiss();
			}
		} catch (Exception e) {

		}
		list.clear();
	}
}
