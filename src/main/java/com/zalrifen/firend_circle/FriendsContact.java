/*
 * A plain holder for one address-book contact: its phone number, name, optional photo, friend flag
 * and numeric id, each set through a setter or a public field.
 */
package com.zalrifen.firend_circle;

import android.graphics.Bitmap;

public class FriendsContact{
	public String phoneNum,contactName;
	private long id;
	public Bitmap photo;
	public boolean isFriend;
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setFriendsPhoneNum(String phoneNum){
		this.phoneNum = phoneNum;
	}
	public void setFriendsName(String contactName){
		this.contactName = contactName;
	}
	public void setFriendsphoto(Bitmap photo){
		this.photo = photo;
	}
	
}
