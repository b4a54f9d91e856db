/*
 * Static helpers shared across the UI: random numbers from one shared Random, thousands-separated
 * number strings, wrappers over RMS storage, browser launching, avatar and gender index mapping,
 * view background release, resource lookup by name, and a cached host-name lookup. Several helpers
 * reach the Activity through SceneMgr, so a current scene must exist before they are called.
 */
package com.zalrifen.universal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalrifen.universal.scene.SceneMgr;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Random;

public class MyTools {
	
	static Random r = new Random();
	private static InetAddress address;
	private static volatile String ip = null;
	
	/**
	 * Range 0..num-1, and num must not be 0 because integer % by zero throws ArithmeticException.
	 * Example: nextInt() gives -17 and num is 5, so -17 % 5 = -2 and abs gives 2.
	 */
	public static int getRan(int num){
		return Math.abs(r.nextInt()%num);
	}
	public static int getRan(int n,int m){
		// Range n..m-1; for example, n 3 and m 8 give getRan(5)+3, so 3..7.
		return getRan(m-n)+n;
	}
	public static int getRanx(int num){
		// Keeps the sign of nextInt(), so the range is -(num-1)..num-1; for example, num 5 gives
		// -4..4.
		return r.nextInt()%num;
	}
	public static int getRanx(int n,int m){
		// For example, n 3 and m 8 give getRanx(5)+3, so -1..7.
		return getRanx(m-n)+n;
	}
	/**
	 * Puts commas in groups of three from the right. Example: 1234567 becomes "1,234,567". A minus
	 * sign is not counted as a digit, so -123 stays "-123".
	 */
	public static String getNumber(int number){
		StringBuffer grouped=new StringBuffer(number+"");
		int digits = grouped.length() - (number < 0 ? 1 : 0);
		for(int j = 0; digits >= 4; j++){
			// Each inserted comma shifts the later positions, hence j * 4: three digits plus the
			// comma already placed for each earlier group.
			grouped.insert(grouped.length() - j * 4 - 3, ",");
			digits -= 3;
		}
		return grouped.toString();
	} 
	public static void saveRMS(String RMS_Name,String key,Object value){
		// value+"" stores the text "null" for a null value.
		RMS.getRms(RMS_Name).putString(key, value+"");
	}
	
	public static void saveRMS(String RMS_Name,String[] key,Object[] value){
		RMS.getRms(RMS_Name).putStrings(key,value);
	}
	
	public static String loadRMS(String RMS_Name,String key){
		// Passes "" as the default for a missing key.
		return RMS.getRms(RMS_Name).getString(key, "");
	}
	
	public static String getNumber(String number){
		StringBuffer grouped=new StringBuffer(number);
		// Every character counts as a digit here; for example, "12345" becomes "12,345".
		int digits = grouped.length();
		for(int j = 0; digits >= 4; j++){
			grouped.insert(grouped.length() - j * 4 - 3, ",");
			digits -= 3;
		}
		return grouped.toString();
	}

	/**
	 * 打开网页界面
	 * @param act
	 * @param url
	 */
	public static void openHttpWeb(Activity act,String url){
		try{
			Uri uri = Uri.parse(url);   
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);   
			act.startActivity(intent);
		}catch(Exception e){
			// Reached when starting the view intent throws, for example when no activity can
			// handle the URL; the toast is shown in place of a crash.
			Toast.makeText(act, "无法启动浏览器，请手动启动浏览器访问。", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 
	 * @param gender
	 * @return 转换后的性别，1 - 2 循环
	 */
    public static int convertGender(int gender) {
        int c_nGenderNum = 2;
        // For non-negative input, even values map to 2 and odd values to 1; for example, 4 gives 2
        // and 3 gives 1.
        return gender % c_nGenderNum == 0 ? c_nGenderNum : gender % c_nGenderNum;
    }

	/**
	 * 
	 * @param faceID
	 * @param bSex
	 * @return 转换为表情动画的头像ID
	 */
    public static int convertFace(int faceID, int bSex) {
        int wFaceIndex = 0;
        int c_nHeadNum = 8;
        if ((faceID <= c_nHeadNum) && (bSex == 1)) // 指定的男性头像
        {
            // Example: faceID 3 gives |3-1| % 8 = 2; faceID 0 gives 1.
            wFaceIndex = Math.abs(faceID - 1) % c_nHeadNum;
        } else if (faceID <= 28) {
            // Example: faceID 20 gives 20 % 21 = 20, then 20 % 8 = 4; IDs above 28 keep index 0.
            wFaceIndex = Math.abs(faceID) % 21 % c_nHeadNum;
            // For faceID up to 8, this gives the same result as the male branch.
            if (faceID <= c_nHeadNum)
                wFaceIndex = Math.abs(faceID - 1) % c_nHeadNum;
        }
        return wFaceIndex;
    }
    
    /**
     * 用当前场景的界面打开网页
     * @param url
     */
    public static void openHttpWeb(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Unlike the Activity overload, this does not catch a failed start, and it needs a current
        // scene.
        SceneMgr.getInstance().getCurScene().getAct().startActivity(intent);
    }
    
    public static void recycle(View iv){
    	if(iv != null) {
    		Drawable drawable = iv.getBackground();
    		if(drawable != null) {  
    			iv.setBackgroundDrawable(null);  
    			// Clearing the callback also drops the drawable's reference back to the view.
    			drawable.setCallback(null);  
    		} 
    	}
    }
    
    public static int getDrawbleIDByName(Context context,String name){
    	// getIdentifier returns 0 when no drawable with that name exists.
    	return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
    
    public static int getIDByName(Context context,String name){
    	return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
    
	public static String getIPFromName(final String name) {
		Thread t = null;
		// ip is cached in a static field: once a lookup succeeds, later calls return it for any
		// name without starting a thread.
		if(ip == null) {
			t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						address = InetAddress.getByName(name);
						ip = address.getHostAddress();
			        } catch (UnknownHostException e) {
			            e.printStackTrace();
			        }
				}
			});
			t.start();
		}
		
		// 等待解析线程写入ip；解析失败时线程结束，返回 null
		while(ip == null && t.isAlive()) {
		}
        
        // When ip was already set, t is null, but the wait loop's first test is false, so t is
        // never dereferenced.
        return ip;
    }
	
	/**
	 * 根据所给字符串id得到文字字符串.
	 */
	public static String getStringFromId(int id) {
		// id must be a string resource; getString throws Resources.NotFoundException otherwise.
		return SceneMgr.getInstance().getCurScene().getAct().getString(id);
	}
}
