/*
 * Requests three kinds of settings from one HTTP service: cross-promotion details, the latest app
 * download address and the marquee text. The results are stored in the PaymentgetInstance
 * singleton. Each method builds a query URL, sends it through the shared AsyncHttpClient and
 * returns at once, and the JSON is handled later in a JsonHttpResponseHandler callback. A reply
 * counts as successful only when JsonResponseUtil reports the code "0000". Any other code, or a
 * transport failure, is logged at most and leaves the stored values as they were. For that reason,
 * callers cannot count on the singleton fields being filled as soon as a method returns.
 */
package com.zalrifen.universal.net;

import android.annotation.SuppressLint;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.utils.JsonResponseUtil;
import com.zalrifen.universal.utils.StringUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestManager {
    /**
     * All requests in this class go through this one static client, so a setting changed on it
     * applies to every call.
     */
    public static AsyncHttpClient httpClient = new AsyncHttpClient();

    public static void get(String url, AsyncHttpResponseHandler handler) {
        httpClient.get(url, handler);
    }

	/*
     * 功能：获取棋牌交叉营销接口信息
	 * 
	 */
    @SuppressLint("NewApi")
	public static void getZjdQp_0_Promotion(String channelid){
		// The appid parameter is fixed at 0, so only channelid changes. A null channelid becomes
		// the text "null" through string concatenation.
		String url = "http://portal.example:8090/"+"ZjdQp_0_Promotion2?appid="+0+"&channelid="+channelid;
		Log.e("星河棋牌交叉营销信息", "正在发送请求");
		get(url, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) 
			{
				super.onSuccess(statusCode, headers, response);
				Log.e("星河棋牌交叉营销信息 请求 success", ""+response.toString());
				JsonResponseUtil res = new JsonResponseUtil(response);//code:0000  成功， 其他数字都代表失败
				final String successCode = "0000";
				String state = res.getCode();
				if(state.equals(successCode))
				{
					JSONObject jo = res.getJsonBodyMessage();
					try {
						// Fields are stored in order, so a failure partway through leaves the
						// earlier ones set. If "title" is missing, the promotion flag and icon URL
						// are already updated, while the title, message and package name keep
						// their old values. A non-numeric "promotion" throws NumberFormatException
						// before anything is stored.
						PaymentgetInstance.getInstance().setCrossPromotion(Integer.parseInt(jo.getString("promotion")));//交叉营销
						PaymentgetInstance.getInstance().setIconurl(jo.getString("iconurl"));//交叉营销  图片
						// The title and message arrive Base64-encoded and are decoded before they
						// are stored. The icon URL and package name are stored as received.
						PaymentgetInstance.getInstance().setTitle(new StringUtil().decodeBase64(jo.getString("title")));//交叉营销  标题
						PaymentgetInstance.getInstance().setMessage(new StringUtil().decodeBase64(jo.getString("message")));//交叉营销  标题内容
						PaymentgetInstance.getInstance().setPackagename(jo.getString("packagename"));//包名
						Log.e("星河棋牌交叉营销信息 title", "cont"+PaymentgetInstance.getInstance().getTitle());
						Log.e("星河棋牌交叉营销信息 cont", "cont"+PaymentgetInstance.getInstance().getMessage());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else{
					Log.e("星河棋牌交叉营销信息 请求返回失败", response.toString());
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) 
			{
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Log.e("星河棋牌交叉营销信息 请求 failure", "失败原因："+throwable.toString());
			}
		});
	}
	/*
	 * 棋牌游戏最新地址
	 * 
	 */
	public static void getZjdQpApp(){
		// Every query parameter is fixed, so each call asks for the same record.
		String url = "http://portal.example:8090/"+"Zjd_5_Version?devicetype=0&version=7&apptype=0&channel=6868";
		Log.e("星河app信息", "正在发送请求");
		get(url, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) 
			{
				super.onSuccess(statusCode, headers, response);
				Log.e("星河app信息", response.toString());
				JsonResponseUtil res = new JsonResponseUtil(response);
				final String successCode = "0000";
				String state = res.getCode();
				// Unlike the other two requests, this handler logs nothing and stores nothing when
				// the code is not "0000".
				if(state.equals(successCode))
				{
					try {
						JSONObject jo = res.getJsonBodyMessage();
						PaymentgetInstance.getInstance().setZjdptAPPUrl(jo.getString("appurl"));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) 
			{
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Log.e("星河app信息 failure", throwable.toString());
			}
		});
	}
	/**
	 * 获取公告
	 */
	public static void getZjdQp_0_Marquee(String appID , String channelid){
        String url = "http://portal.example:8090/"+"ZjdQp_0_Marquee?appid="+appID+"&channelid="+channelid;
       
        Log.e("星河棋牌跑马灯信息请求", "正在发送请求");
        get(url, new JsonHttpResponseHandler(){
               @Override
               public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                     super.onSuccess(statusCode, headers, response);
                     Log.e("星河棋牌跑马灯信息 success", response.toString());
                     JsonResponseUtil res = new JsonResponseUtil(response);

                     if(res.getCode().equals("0000")){
                    	 // Here the body is read as one Base64 string rather than a JSON object,
                    	 // and its decoded text replaces the marquee text.
                    	 PaymentgetInstance.getInstance().setMarqueeText(new StringUtil().decodeBase64(res.getStringBodyMessage()));
                     }else{
                    	 Log.e("星河棋牌跑马灯信息返回  失败", response.toString());
                     }

               }

               @Override
               public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                     super.onFailure(statusCode, headers, throwable, errorResponse);
                     Log.e("星河棋牌跑马灯信息 failure", throwable.toString());
                     
               }
        });
	}
}
