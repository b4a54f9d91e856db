/*
 * Reads the phone's contacts on a background thread into a list of cleaned-up mobile numbers, then
 * matches them against the current player's in-game friends. The constructor, reached through
 * getInstatnce or onCreate, starts updateContact, which queries the contacts provider, normalises
 * and filters the numbers, merges adjacent duplicates, and fills m_friendsContacts_list and
 * list_TXL. getZJDFriend later rebuilds list_TXL and builds list_ZJD from PlayerManager's friend
 * arrays. Any contact whose number matches a game friend gives its name to that friend and is
 * removed from list_TXL. Both methods are synchronized on the single instance, so they cannot run
 * at the same time.
 */
package com.zalrifen.firend_circle;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;

import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.obj.PlayerManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ContactSyatem {
	private Activity                        act;
	/**
	 * Single shared instance; this class creates it once and never resets it.
	 */
	private static ContactSyatem 			instatnce 			= null;
	public  ArrayList<FriendsContact> 		m_friendsContacts_list;
	public List<ZJDFriend>                  list_ZJD            = new ArrayList<ZJDFriend>();		
	public List<TXLFriend>                  list_TXL            = new ArrayList<TXLFriend>();
	 	 
	 	/**
	 	 * Uses BaseActivity.app as the activity when onCreate has not been called yet, so the
	 	 * first call here also starts the contact load.
	 	 */
	 	public static ContactSyatem getInstatnce()
	 	{
	 		if(instatnce==null)
	 		{
	 			onCreate(BaseActivity.app);
	 		}
	 		return instatnce;
	 	}
	 	
	 	
	 	public static void onCreate(Activity app)
	 	{
	 		if(instatnce==null)	   
	 		{ 
	 			instatnce = new ContactSyatem(app);
	 		} 
	 	
	 	}
	 	
	 	/**
	 	 * The provider query and photo decoding run off the calling thread; the lists stay empty
	 	 * or partial until updateContact returns.
	 	 */
	 	private ContactSyatem(Activity app)
	 	{
	 		this.act = app; 
	 		m_friendsContacts_list = new ArrayList<FriendsContact>();	//记录获取的所有联系人
	 		new Thread(new Runnable() {
				
				@Override
				public void run() {
					updateContact();
				}
			}).start();
	 	}
	 	/**
	 	 * Rows are read by position, so this column order must match the four index constants
	 	 * below.
	 	 */
	 	private static final String[]  PHONES_PROJECTION = new String[] {  
	        Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };  
	   
	    private static final int PHONES_DISPLAY_NAME_INDEX = 0; 	//联系人显示名称  
	    private static final int PHONES_NUMBER_INDEX = 1;	// 电话号码  
	    private static final int PHONES_PHOTO_ID_INDEX = 2;	//  头像ID   
	    private static final int PHONES_CONTACT_ID_INDEX = 3;	//  联系人的ID 
	    
	    /**
	     * The query sorts rows by display name, which is why the duplicate check below only needs
	     * to compare against the last entry added.
	     */
	    private synchronized void updateContact() {	
	    	m_friendsContacts_list.clear();
	    	ContentResolver resolver =  act.getContentResolver();    
	        
	        //用户名称和号码查询，按联系人姓名排序  内联接
	        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null,    
	                Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
	        if (phoneCursor != null) 
	        {  
	            while (phoneCursor.moveToNext())
	            {  
	                //得到联系人名称和手机号码    
	                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);   
	                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);   
	                //当手机号码为空或者为空字段 跳过当前循环  
	                if (TextUtils.isEmpty(phoneNumber)  || phoneNumber==null)     
	                	continue;   
	                
	                phoneNumber = phoneNumber.replaceAll(" ", "");         //过滤除掉电话号码中间的横线和空格
	            	phoneNumber = phoneNumber.replaceAll("-", "");
	            	
	            	// When the number starts with the plus character (code 43), the first three
	            	// characters are dropped, so a 14-character number such as +8613800000000
	            	// becomes 13800000000.
	            	if (phoneNumber.indexOf(43) == 0)
	            	{
	            		phoneNumber = phoneNumber.substring(3, phoneNumber.length());  	//去掉电话前面+86
	            	}
	                // Only 11-character numbers starting with 1 are kept; for example, 02112345678
	                // is skipped because it starts with 0.
	                if(phoneNumber.length()!=11				//不是十一位数or不是1开头的手机号码
	                		|| !TextUtils.equals(phoneNumber.charAt(0)+"", "1"))
	                	continue;
	                
	              //得到联系人ID    
	                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);   
	  
	                //得到联系人头像ID    
	                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);   
	              
	                //得到联系人头像Bitamp    
	                Bitmap contactPhoto = null;   
	              
	              //photoid 大于0 表示联系人有头像     
	                if(photoid > 0 )     
	                {     
	                    // The photo is opened through the contact's URI, not the photo ID; if no
	                    // image can be decoded, contactPhoto stays null and the entry has no
	                    // picture.
	                    Uri uri =ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,contactid);   
	                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);   
	                    contactPhoto = BitmapFactory.decodeStream(input);   
	                    if (input != null) {
	                    	try {
	                    		input.close();
	                    	} catch (IOException e) {
	                    		e.printStackTrace();
	                    	}
	                    }
	                }
	                
	                //拷贝数据
			        FriendsContact contact = new FriendsContact();
			        contact.setFriendsName(contactName);
			        contact.setFriendsPhoneNum(phoneNumber);
			        contact.setFriendsphoto(contactPhoto);
			        
			        // A row with the same name and number as the previous entry counts as a
			        // duplicate. It replaces that entry only if it has a photo; otherwise it is
			        // dropped. Duplicates that are not adjacent are all kept.
			        if (m_friendsContacts_list.size() > 0)
			        {	
			        	FriendsContact lastContact = m_friendsContacts_list.get(m_friendsContacts_list.size() - 1);	//取出已添加的最后一个对象  
			        	if (contact.contactName.equals(lastContact.contactName) && contact.phoneNum.equals(lastContact.phoneNum))
			        	{
			        		if (contact.photo != null)
			        		{
				        		m_friendsContacts_list.remove(lastContact);
				        		m_friendsContacts_list.add(contact);
			        		}
			        		
			            }
			        	else
			        	{	 
			            	m_friendsContacts_list.add(contact);    // 如果和前面的一个不相等就添加记录  
			            }  
			        }
			        else
			        {	        
			            	m_friendsContacts_list.add(contact);    // 列表为空时直接添加记录  
			        }
	            }
	        	         
	        	phoneCursor.close();
	        }
	        // Appends to list_TXL without clearing it; getZJDFriend clears and rebuilds it from
	        // the same source. Names longer than four characters are cut to four plus an ellipsis,
	        // so ABCDEF becomes ABCD....
	        for(FriendsContact fc:m_friendsContacts_list){
	        	TXLFriend txl=new TXLFriend();
	        	if(fc.contactName.length()>4){
	        		String name=fc.contactName.substring(0,4)+"...";
	        		txl.setName(name);
	        	}
	        	else{
	        		txl.setName(fc.contactName);
	        	}
	        	txl.setTelephone(fc.phoneNum);
	        	txl.setIcon(fc.photo);
	        	list_TXL.add(txl);
	        }
	       
	    }
	    
	    /**
	     * Needs updateContact to have filled m_friendsContacts_list first, or list_TXL comes out
	     * empty; both lists are cleared so repeated calls do not pile up.
	     */
	    public synchronized void getZJDFriend(){
	    	list_ZJD.clear();
	    	list_TXL.clear();
	       for(int i=0;i<m_friendsContacts_list.size();i++){
	    	TXLFriend txl=new TXLFriend();
	       	if(m_friendsContacts_list.get(i).contactName.length()>4){
        		String name=m_friendsContacts_list.get(i).contactName.substring(0,4)+"...";
        		txl.setName(name);
        	}
        	else{
        		txl.setName(m_friendsContacts_list.get(i).contactName);
        	}
        	txl.setTelephone(m_friendsContacts_list.get(i).phoneNum);
        	txl.setIcon(m_friendsContacts_list.get(i).photo);
        	list_TXL.add(txl);
	       }
	       // Makes one entry per friend slot up to dwUserCount, reading each parallel array at the
	       // same index. The address-book name starts as a fixed label until a phone match
	       // replaces it.
	       for(int i=0;i<PlayerManager.getInstatnce().getMyself().dwUserCount;i++){
	    	   ZJDFriend zjd=new ZJDFriend();
	    	   zjd.setZjd_name(PlayerManager.getInstatnce().getMyself().szFriendAccounts[i]);
	    	   zjd.setZjd_gold(Long.toString(PlayerManager.getInstatnce().getMyself().lFriendUserGold[i]));
	    	   zjd.setZjd_huafeidian(Long.toString(PlayerManager.getInstatnce().getMyself().lFriendUserCharge[i]));
	    	   zjd.setZjd_head((int)PlayerManager.getInstatnce().getMyself().bFriendFaceID[i]);
	    	   zjd.setZjd_level((int)PlayerManager.getInstatnce().getMyself().lFriendUserGold[i]);
	    	   zjd.setAge(PlayerManager.getInstatnce().getMyself().dwFriendAge[i]);
	    	   zjd.setFriends_phone(PlayerManager.getInstatnce().getMyself().szFriendMobilePhone[i]); 
	    	   zjd.setTongxunlu_name("紫金岛");
	    	   list_ZJD.add(zjd);
	       }
	       // A contact whose number matches a friend's phone copies its shortened name onto every
	       // such friend and is then removed. Stepping i back keeps the element that slides into
	       // position i from being skipped. Friends with a null phone never match.
	       for(int i=0;i<list_TXL.size();i++){
	    	   boolean isSame=false;
	    	   for(int j=0;j<list_ZJD.size();j++){
	    		   if(list_ZJD.get(j).getFriends_phone()!=null&&list_ZJD.get(j).getFriends_phone().equals(list_TXL.get(i).getTelephone())){
	    			   list_ZJD.get(j).setTongxunlu_name(list_TXL.get(i).getName());
	    			   isSame=true;
	    		   }
	    	   }
	    	   if(isSame){
	    		   list_TXL.remove(i);
	    		   i-=1;
	    	   }
	       }
	    } 
}
