package com.zalrifen.firend_circle;

import android.graphics.Bitmap;

/**
 * 通讯录好友：姓名、电话与头像
 */
public class TXLFriend {

	private String name;
	private String telephone;
	private Bitmap icon;

	/**
	 * Held as a decoded Bitmap, so each friend keeps its image in memory for as long as the object
	 * lives.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
}
