/*
 * Holds one user's bankruptcy count, paid flag and uid; SharePreferenceUtil stores instances
 * serialized.
 */
package com.zalrifen.datamanager;

import java.io.Serializable;

public class UserEntity implements Serializable{
	/**
	 * Changing this makes previously saved records fail to deserialize, and getUserEntity then
	 * returns null for them.
	 */
	private static final long serialVersionUID = 1L;
	
	private int bankruptcyCount;
	private int isPayed = 0;//是否充值成功
	private String uid;

	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public int getBankruptcyCount() {
		return bankruptcyCount;
	}
	public void setBankruptcyCount(int bankruptcyCount) {
		this.bankruptcyCount = bankruptcyCount;
	}
	public int getIsPayed() {
		return isPayed;
	}
	public void setIsPayed(int isPayed) {
		this.isPayed = isPayed;
	}
	
}
