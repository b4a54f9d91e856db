/*
 * Holds promotion settings behind a lazily created instance: an info text, three long amounts
 * defaulting to 20000, 6000 and 500, and an array of HuoDong lists. Each setting has a getter and
 * setter. The constructor is public, so other instances can exist beside the one getInstance
 * returns.
 */
package com.zalrifen.universal.obj;

import java.util.ArrayList;

public class HuoDongInfo {
	/**
	 * Stays null until setHonDongList stores an array; the getter returns the same array
	 * reference.
	 */
	ArrayList<HuoDong> honDongList[];
	
	
	String hdinfo = "首充可以获得双倍金币哦！";

	long ZSJinBi = 20000;

	long ZSHuaFei = 6000;

	long CZvalue = 500;

	static HuoDongInfo huoDongInfo;

	public static HuoDongInfo getInstance() {
		if (huoDongInfo == null)
			huoDongInfo = new HuoDongInfo();
		return huoDongInfo;
	}

	public String getHDInfo() {
		return hdinfo;
	}

	public void setHDInfo(String info) {
		hdinfo = info;
	}

	public long getZSJinBi() {
		return ZSJinBi;
	}

	public void setZSJinBi(long zSJinBi) {
		ZSJinBi = zSJinBi;
	}

	public long getZSHuaFei() {
		return ZSHuaFei;
	}

	public void setZSHuaFei(long zSHuaFei) {
		ZSHuaFei = zSHuaFei;
	}

	public long getCZvalue() {
		return CZvalue;
	}

	public void setCZvalue(long cZvalue) {
		CZvalue = cZvalue;
	}

	public ArrayList<HuoDong>[] getHonDongList() {
		return honDongList;
	}

	public void setHonDongList(ArrayList<HuoDong>[] honDongList) {
		this.honDongList = honDongList;
	}

	public HuoDongInfo() {
	}

}
