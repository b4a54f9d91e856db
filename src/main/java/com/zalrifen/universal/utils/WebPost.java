/*
 * Posts a signed recharge confirmation to the payment server and reports the parsed result through
 * a callback, with checkResult driving a retry loop on top. work sends four form fields plus an
 * MD5 hex signature of them, drops any text before the first '{', parses the JSON and passes the
 * "msg" code to the callback, along with the score, time and price fields on success. checkResult
 * resets the shared static counter cut and posts once. Its callback posts again after a delay
 * while the server reports the order as missing, and on success updates the local player's score
 * and the hall header. Callbacks run on worker threads.
 */
package com.zalrifen.universal.utils;

import android.util.Log;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.gamedlg.RechargeMethod;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebPost
{
	final public static String WEB_SERVER_URL = "http://pay.gamesite.example/recharge/callback.ashx";
	/**
	 * Counts responses in the current checkResult round. It is static, so overlapping rounds would
	 * share one count.
	 */
	static public int cut = 0;
	static public boolean dissmiss_dlg = false;
	
	/**
	 * Codes compared against the integer parsed from the server's "msg" field.
	 */
	static public int SUCCESS = 0;					// 成功
	static public int SIGNATURE_VERIFICATION_FAILED = 1001; // 签名验证失败
	static public int ORDER_DOES_NOT_EXIST_OR_PAYMENT_FAILURE = 1002; // 订单不存在或支付失败
	static public int QUERY_USER_INFORMATION_FAILED = 1003; // 查询用户信息失败
	
	static public interface WebPostCallback
	{
		public void getResultMsg(Integer msg, Integer totalIntegral, Integer Integral , String datatime , Integer Price);
	}
	
	/**
	 * Returns at once; each call starts a new thread, so the callback runs off the UI thread.
	 */
	static public void WebPostWork(final String orderid,final String userid,final String Price,final String types , final WebPostCallback callback)
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				work(orderid, userid, Price, types, callback);
			}
		}).start();
	}
	
 	static public void work(String orderid,String userid,String Price,String types , WebPostCallback callback)
 	{
		HttpPost httpRequest = new HttpPost(WEB_SERVER_URL); 
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		
		// Names and values are joined with no separators in a fixed order before the fixed suffix,
		// and the server must hash the same string. For example userid "42", price "6" and types
		// "sdk" with an empty orderid give "orderid=userid=42price=6types=sdk" plus the suffix.
		String sign = "orderid="+orderid+"userid="+userid+"price="+Price+"types="+types+"SIGN_KEY_PLACEHOLDER";
		sign = MD5Encode(sign,"UTF-8");
		params.add(new BasicNameValuePair("orderid",orderid));
		params.add(new BasicNameValuePair("userid",userid));
		params.add(new BasicNameValuePair("price",Price));
		params.add(new BasicNameValuePair("types",types));
		params.add(new BasicNameValuePair("sign",sign));
		
		 
		try { 
			// 發出 HTTP Request 
			httpRequest.setEntity( new UrlEncodedFormEntity(params, HTTP.UTF_8)); 
			
			Log.e("UrlEncodedFormEntity", EntityUtils.toString( new UrlEncodedFormEntity(params, HTTP.UTF_8)));  
			 // 取得 HTTP Response 
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			
			Log.e("UrlEncodedFormEntity", "getStatusCode:"+httpResponse.getStatusLine().getStatusCode());  
			
			// On a non-200 status the callback is not called; only the -1 tip is shown.
			if(httpResponse.getStatusLine().getStatusCode() == 200) 
			{
				String strResult = EntityUtils.toString(httpResponse.getEntity()); 
				
				// skip anything in front of the JSON object
				for(int i = 0 ; i < strResult.length() ; i++)
				{
					// For example "OK{\"msg\":\"0\"}" becomes "{\"msg\":\"0\"}". If the body has
					// no '{' it stays as it is, and parsing then fails into the catch.
					if(strResult.charAt(i) == '{')
					{
						strResult = strResult.substring(i);
						break;
					}
				}
				
				Log.e("UrlEncodedFormEntity", strResult);  
				// A top-level value that is not an object, or a non-numeric "msg", throws and ends
				// in the catch below.
				JSONObject person = (JSONObject) new JSONTokener(strResult).nextValue();  
		        int msg = Integer.parseInt(person.getString("msg"));
 
				if(msg == SUCCESS)
				{
					Log.e("UrlEncodedFormEntity", "SUCCESS"); 
					// With a null callback a success is only logged.
					if(callback != null) 
					{
						Log.e("wahaha", "wahaha"); 
						// Each of these fields must be present and numeric. Otherwise an exception
						// skips the callback and shows the -1 tip.
						int totalIntegral = Integer.parseInt(person.getString("totalIntegral"));
						Log.e("wahaha", "a"); 
						int Integral = Integer.parseInt(person.getString("Integral"));
						Log.e("wahaha", "b"); 
						String datatime = person.getString("datatime");
						Log.e("wahaha", "c"); 
						int Price2 = Integer.parseInt(person.getString("Price"));
						Log.e("wahaha", "d"); 
						callback.getResultMsg(msg,
								totalIntegral,
								Integral,
								datatime,
								Price2);
					}
				}
				else
				{
					// The other arguments are null on every non-success path, so callbacks must
					// not unbox them there.
					if(callback != null){ callback.getResultMsg(msg,null,null,null,null);}
				}
				
				
		        Log.e("UrlEncodedFormEntity", msg+"");  
			}
			else
			{
				Log.e("UrlEncodedFormEntity", "Error Response" + httpResponse.getStatusLine().toString()); 
				DialogUtil.showRechargeTipDialog(-1);
			}
		}catch (Exception e){
			
			// Any failure, network or parsing, reports nothing to the callback, which also ends
			// checkResult's retry chain.
			DialogUtil.showRechargeTipDialog(-1);
			Log.e("UrlEncodedFormEntity", "123");
		}
 	}
 	
 	private static final String hexDigits[] = {"0", "1", "2", "3", "4","5", "6", "7", "8", "9", "a", "b","c", "d", "e", "f"};
 	 /**
 	  * Returns 32 lowercase hex characters of the MD5 of origin's bytes, using the platform
 	  * charset when charsetname is null or empty. An unsupported charset leaves the input string
 	  * as the result, and a null origin gives null.
 	  */
 	 static public String MD5Encode(String origin, String charsetname) {  
 	        String resultString = null;  
 	        try {  
 	            resultString = new String(origin);  
 	            MessageDigest md = MessageDigest.getInstance("MD5");  
 	            if (charsetname == null || "".equals(charsetname))  
 	                resultString = byteArrayToHexString(md.digest(resultString  
 	                        .getBytes()));  
 	            else  
 	                resultString = byteArrayToHexString(md.digest(resultString  
 	                        .getBytes(charsetname)));  
 	        } catch (Exception exception) {  
 	        }  
 	        return resultString;  
 	    }  
 	  
 	    private static String byteArrayToHexString(byte b[]) {  
 	        StringBuffer resultSb = new StringBuffer();  
 	        for (int i = 0; i < b.length; i++)  
 	            resultSb.append(byteToHexString(b[i]));  
 	  
 	        return resultSb.toString();  
 	    }  
 	  
 	    private static String byteToHexString(byte b) {  
 	        // Shifts the signed byte into the range 0 to 255 before splitting it into two hex
 	        // digits. For example -1 becomes 255, giving "ff", and 10 gives "0a".
 	        int n = b;  
 	        if (n < 0)  
 	            n += 256;  
 	        int d1 = n / 16;  
 	        int d2 = n % 16;  
 	        return hexDigits[d1] + hexDigits[d2];  
 	    }  
 	
	/**
	 * Shows tip 0, then posts with an empty orderid, the current user id, the recharge amount and
	 * types "sdk".
	 */
	static public void checkResult()
	{
		dissmiss_dlg = true;
		
		DialogUtil.showRechargeTipDialog(0);
		 
		// polls the server again while the order is not yet confirmed, up to three retries
		WebPostCallback callback = new WebPostCallback() 
		{
			@Override
			public void getResultMsg(Integer _msg,Integer totalIntegral, Integer Integral , String datatime , Integer Price) 
			{
				int msg = _msg;
				// When the order is missing, responses 1, 2 and 3 wait 10 s, 5 s and 3 s before
				// posting again, and response 4 shows tip 1, so there are at most four posts. The
				// sleep blocks the worker thread that delivered the response.
				cut++;
				Log.e("WebPostCallback", "start"+cut);
				
				if(msg == ORDER_DOES_NOT_EXIST_OR_PAYMENT_FAILURE)
				{	
					if(cut > 3)
					{	
						DialogUtil.showRechargeTipDialog( 1 );
					}
					else
					{
						try {
							switch (cut) {
							case 1:
								Thread.sleep(10000);
								break;
							case 2:
								Thread.sleep(5000);
								break;
							case 3:
								Thread.sleep(3000);
								break;
							default:
								break;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Passes this same callback instance so cut keeps counting across retries.
						WebPostWork( "", PlayerManager.getInstatnce().getMyself().dwUserID+"", RechargeMethod.rechargeMoney+"", "sdk", this);
					}
				}
				else if(msg == SUCCESS)
				{ 
					Log.e("updata",PlayerManager.getInstatnce().getMyself().lScore+"+"+PlayerManager.getInstatnce().getMyself().lGoldEggs);
					// The score is replaced by the server total, while gold eggs grow by Price
					// times 100; for example Price 6 adds 600.
					PlayerManager.getInstatnce().getMyself().lScore =  totalIntegral;
					PlayerManager.getInstatnce().getMyself().lGoldEggs += Price*100;
					Log.e("updata",PlayerManager.getInstatnce().getMyself().lScore+"+"+PlayerManager.getInstatnce().getMyself().lGoldEggs);

					//记得更新等级
					GameLevelDangWei.countMySelfGameLevel();
					Log.e("updata",PlayerManager.getInstatnce().getMyself().lScore+"+"+PlayerManager.getInstatnce().getMyself().lGoldEggs);
					// The header refresh is posted to the UI thread because this callback runs on
					// a worker thread; the scene fetched by index 4 is cast to HallScene.
					MainActivity.getApp().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							((HallScene)SceneMgr.getInstance().getScene(4)).updateHead();						
						}
					});
					Log.e("updata",PlayerManager.getInstatnce().getMyself().lScore+"+"+PlayerManager.getInstatnce().getMyself().lGoldEggs);

					DialogUtil.setRechargeTipDialogText(totalIntegral,Integral,datatime,Price);
				}
				else if(msg == QUERY_USER_INFORMATION_FAILED)
				{
					DialogUtil.showRechargeTipDialog( 1 );
				}
				else if(msg == SIGNATURE_VERIFICATION_FAILED)
				{
					DialogUtil.showRechargeTipDialog( 1 );
				}
				else
				{
					// Codes outside the four known ones are shown raw as "error:" plus the code.
					DialogUtil.showTipDia("error:" + msg);
				}
				
			}
			
		};
		
		// The count must be reset before the first post, since the callback increments it on each
		// response.
		cut = 0;
		WebPostWork( "", PlayerManager.getInstatnce().getMyself().dwUserID+"", RechargeMethod.rechargeMoney+"", "sdk", callback);
	}
}
