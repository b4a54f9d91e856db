/*
 * Asks the payment server which recharge way to use for the current phone carrier and hands the
 * answer to a callback. The request runs on a new thread, so the handler is called from that
 * thread and not the UI thread. Carrier codes 1 to 3 map to an operator name that is sent in the
 * query along with the pay server address and kind id. Other carrier codes, and requests that
 * throw, end the thread without calling the handler.
 */
package com.zalrifen.universal.utils;

import android.util.Log;

import com.zalrifen.universal.gamedlg.RechargeMethod;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WebGetUtils {

	public static String PDK = "?game=pdk";
	
	public static void getAddress(final WebGetHandler webGetHandler)
	{		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String operatorType="";
					switch (RechargeMethod.carrieroperator) {
					case 1:
						operatorType = "chmobile";
						break;
					case 2:
						operatorType = "unicom";
						break;
					case 3:
						operatorType = "telecom";
						break;
					default:
						// Carrier codes other than 1 to 3 stop here, so the handler never hears
						// back.
						return;
					}
					
					String url_str = "http://"+UniformResourceLocator.PAY_SERVER_IP+":10800/PaymentSwitch/PaymentSwitch.jsp?operators="+operatorType+"&kindId="+UniformResourceLocator.phz;
					Log.e("getRechargeType",url_str);
					HttpGet httpRequest = new HttpGet(url_str);
					HttpResponse httpResponse;
					httpResponse = new DefaultHttpClient().execute(httpRequest);
										
					// falls back to "zfb" for both ways when the server does not answer with 200
					String msg = "zfb|zfb|0";
					if(httpResponse.getStatusLine().getStatusCode() == 200)
					{
						msg = EntityUtils.toString(httpResponse.getEntity());
						// Only carriage returns are stripped, so a CRLF body such as "a|b|1\r\n"
						// becomes "a|b|1\n".
						msg = msg.replaceAll("\r", "");
						Log.e("msg",msg);
					}
				    webGetHandler.getRechargeWay(msg);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
	
	/**
	 * Receives either the server body or the fallback string, on the worker thread.
	 */
	public static interface WebGetHandler{
		public void getRechargeWay(String str);
	}
	public static interface WebGetHanlder{
		public void GetOrderID(String orderid);
		public void CheckOrderID(String orderid,int result);
	}
}
