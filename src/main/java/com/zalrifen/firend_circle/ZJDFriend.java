/*
 * A plain holder for one friend's display data, with a getter and setter for each field. zjd_gold
 * starts as "0", while the other strings start as null and the numeric fields as 0.
 */
package com.zalrifen.firend_circle;

/**
 * 封装亲友信息（用于显示）
 */
public class ZJDFriend {
	private int zjd_level;

	public int getZjd_level() {
		return zjd_level;
	}

	public void setZjd_level(int zjd_level) {
		this.zjd_level = zjd_level;
	}

	private int zjd_head;
	private String tongxunlu_name;
	private String zjd_name;
	private String zjd_huafeidian;
	/**
	 * Defaults to "0", so reading it before any set returns a number-like string instead of null.
	 */
	private String zjd_gold = "0";
	private String friends_phone;
	private long age;
	private int mingci;

	public int getZjd_head() {

		return zjd_head;
	}

	public void setZjd_head(int zjd_head) {
		this.zjd_head = zjd_head;
	}

	public String getTongxunlu_name() {
		return tongxunlu_name;
	}

	public void setTongxunlu_name(String tongxunlu_name) {
		this.tongxunlu_name = tongxunlu_name;
	}

	public String getZjd_name() {
		return zjd_name;
	}

	public void setZjd_name(String zjd_name) {
		this.zjd_name = zjd_name;
	}

	public String getZjd_huafeidian() {
		return zjd_huafeidian;
	}

	public void setZjd_huafeidian(String zjd_huafeidian) {
		this.zjd_huafeidian = zjd_huafeidian;
	}

	public String getZjd_gold() {
		return zjd_gold;
	}

	public void setZjd_gold(String zjd_gold) {
		this.zjd_gold = zjd_gold;
	}

	public String getFriends_phone() {
		return friends_phone;
	}

	public void setFriends_phone(String friends_phone) {
		this.friends_phone = friends_phone;
	}

	public long getAge() {
		return age;
	}

	public void setAge(long age) {
		this.age = age;
	}

	public int getMingci() {
		return mingci;
	}

	public void setMingci(int mingci) {
		this.mingci = mingci;
	}

}
