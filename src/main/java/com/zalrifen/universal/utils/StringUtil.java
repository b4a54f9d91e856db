/*
 * Converts strings to and from Base64 with Android's Base64 class. Both encoders use no line
 * wrapping, and the decoder turns the bytes into text as UTF-8.
 */
package com.zalrifen.universal.utils;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringUtil {
	
	@SuppressLint("NewApi")
	public static String toBase64(String orgStr){
		String strResult = "";
		// getBytes() uses the platform default charset, so a round trip through decodeBase64
		// matches only where that default is UTF-8, as it is on Android.
		byte[] b = orgStr.getBytes();
		strResult = Base64.encodeToString(b, Base64.NO_WRAP);
		return strResult;
		
	}
	
	@SuppressLint("NewApi")
	public static String decodeBase64(String base64Str){
		byte[] decoded = null;
		
		// Malformed Base64 makes decode throw IllegalArgumentException, which the catch below does
		// not handle.
		decoded = Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
		String str ="";
		try
		{
			str = new String(decoded,"UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		return str;
	}
	
	@SuppressLint("NewApi")
	public static String StringtoBase64(String Str){

		byte[] b = Str.getBytes();
		String strResult = Base64.encodeToString(b, Base64.NO_WRAP);
		return strResult;
		
	}
}
