/*
 * Fetches four JSON feeds over HTTP GET and parses them into static, process-wide collections and
 * counters that other code reads afterwards. Each method builds a GET request from a
 * UniformResourceLocator field and executes it on the calling thread with a new DefaultHttpClient,
 * which blocks until the response arrives or fails. The body is parsed only for a 200 status; any
 * other status leaves all state unchanged. Parsed records are appended to the static lists or put
 * into YiJiaMap, and nothing in this class clears them, so repeated calls accumulate entries.
 * Every method returns its local address, which stays null, so results are read from the static
 * fields and not from the return value; caught network and JSON exceptions are only printed.
 */
package com.zalrifen.universal.utils;

import android.util.Log;

import com.zalrifen.firend_circle.HuoDong2014;
import com.zalrifen.firend_circle.Infomation;
import com.zalrifen.universal.obj.Gonggao;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNetResource {

	/**
	 * Maps price0 from the yijia feed to price3 minus price1; a repeated price0 overwrites the
	 * earlier value.
	 */
	public static HashMap<Integer, Integer> YiJiaMap = new HashMap<Integer, Integer>();
	public static ArrayList<HuoDong2014> HuoDongList = new ArrayList<HuoDong2014>();
	public static ArrayList<Infomation> InfomationList = new ArrayList<Infomation>();
	public static ArrayList<Gonggao> gongGaoList = new ArrayList<Gonggao>();
	/**
	 * newDisplay and huodong_num are overwritten by each successful httpHuodong parse.
	 */
	public static int newDisplay = 0;
	public static int huodong_num = 0;
	public static int notifyInfo = 0;

	public static String http() {
		String address = null;
		String httpUrl = UniformResourceLocator.yijia_url;

		// HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 取得HttpClient对象
			HttpClient httpclient = new DefaultHttpClient();
			// 请求HttpClient，取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.e("strResult", strResult);

				try {
					JSONObject obj = new JSONObject(strResult);
					// The key count is taken as the number of entries, which are then read by the
					// string keys "0", "1", and so on; a key outside that sequence makes
					// getJSONObject throw and ends the loop.
					int count = obj.length();
					System.out.println("status=" + count);
					for (int i = 0; i < count; i++) {
						JSONObject entry = obj.getJSONObject("" + i);
						System.out.println(entry.toString() + "---");
						// Example: {"price0":100,"price1":20,"price3":50} stores 100 -> 30;
						// entries put before a JSON error stay in the map.
						YiJiaMap.put(entry.getInt("price0"),
								entry.getInt("price3")
										- entry.getInt("price1"));

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
	}

	public static String httpHuodong() {
		String address = null;
		String httpUrl = UniformResourceLocator.huodong_url;
		// HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 取得HttpClient对象
			HttpClient httpclient = new DefaultHttpClient();
			// 请求HttpClient，取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.e("strResult", strResult);

				try {
					// The body must be a JSON array; only its first element is read, and it holds
					// newDisplay and the activityInfo list.
					JSONArray obj = new JSONArray(strResult);
					Log.e("GetNetResource httpHuodong", "JSONArray size="
							+ obj.length());
					if (obj.length() > 0) {
						JSONObject first = obj.getJSONObject(0);
						newDisplay = first.getInt("newDisplay");
						JSONArray activities = first.getJSONArray("activityInfo");
						int count = activities.length();
						// Set from the array length before any item is parsed.
						huodong_num = count;
						System.out.println("status=" + count);
						for (int j = 0; j < count; j++) {
							JSONObject item = activities.getJSONObject(j);
							System.out.println(item.toString() + "---");
							// Every key read below is required: getString, getInt and getBoolean
							// throw JSONException when a key is missing, which drops this item and
							// every later one, while earlier items stay in HuoDongList.
							HuoDong2014 dong = new HuoDong2014();
							dong.ActivityContent = item
									.getString("ActivityContent");
							Log.e("GetNetResource", dong.ActivityContent);
							dong.ActivityTitle = item
									.getString("ActivityTitle");
							Log.e("GetNetResource", dong.ActivityTitle);

							dong.EndDate = item.getInt("EndDate");
							Log.e("GetNetResource", dong.EndDate + "");

							dong.IsOpen = item.getBoolean("IsOpen");
							dong.IsShowDetail = item
									.getString("IsShowDetail");
							dong.LinkUrl = item.getString("LinkUrl");
							dong.Sort = item.getString("Sort");

							dong.StartDate = item.getInt("StartDate");
							dong.ImgName = item.getString("ImgName");
							// imageID takes the Picturelink value, not ImgName.
							dong.imageID = item.getString("Picturelink");

							HuoDongList.add(dong);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
	}

	public static String httpGongGao() {
		String address = null;
		String httpUrl = UniformResourceLocator.gonggao_url;

		// HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 取得HttpClient对象
			HttpClient httpclient = new DefaultHttpClient();
			// 请求HttpClient，取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.e("strResult", strResult);

				try {
					// Unlike the other feeds this body is a single JSON object; length() > 0 only
					// requires at least one key before alertDisplay is read.
					JSONObject obj = new JSONObject(strResult);
					Log.e("GetNetResource gonggao", "JSONArray size="
							+ obj.length());
					if (obj.length() > 0) {

						Gonggao gonggao = new Gonggao();
						gonggao.alertDisplay = obj.getBoolean("alertDisplay");
						Log.e("GetNetResource", "alertDisplay="
								+ gonggao.alertDisplay);
						JSONArray notifies = obj.getJSONArray("notifyInfo");
						// Only the first notifyInfo entry is used; an empty array throws here and
						// no Gonggao is added.
						JSONObject notify = notifies.getJSONObject(0);

						gonggao.notifyContent = notify.getString("NotifyContent");
						Log.e("GetNetResource", "notifyTitle="
								+ gonggao.notifyContent);
						gonggao.notifyTitle = notify.getString("NotifyTitle");
						Log.e("GetNetResource", "notifyTitle="
								+ gonggao.notifyTitle);

						// Added only after every field has parsed, so a failed parse adds nothing.
						gongGaoList.add(gonggao);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
	}

	public static String getInfomation() {
		String address = null;
		String httpUrl = UniformResourceLocator.jctg_url;
		// HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 取得HttpClient对象
			HttpClient httpclient = new DefaultHttpClient();
			// 请求HttpClient，取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.e("strResult", strResult);

				try {
					// Only the first array element is read, and it must hold both the promoOjb and
					// rechargeOjb objects.
					JSONArray obj = new JSONArray(strResult);
					Log.e("GetNetResource httpHuodong", "JSONArray size="
							+ obj.length());
					if (obj.length() > 0) {
						JSONObject first = obj.getJSONObject(0);

						Infomation info = new Infomation();
						JSONObject promoOjb = first.getJSONObject("promoOjb");
						info.icon_url = promoOjb.getString("Icon_url");
						Log.e("GetNetResource", info.icon_url);
						info.gameName = promoOjb.getString("GameName");
						Log.e("GetNetResource", info.gameName);
						info.desc = promoOjb.getString("Desc");
						Log.e("GetNetResource", info.desc);
						info.apk_url = promoOjb.getString("Apk_url");
						Log.e("GetNetResource", info.apk_url);

						info.packageName = promoOjb.getString("Package");
						Log.e("GetNetResource", info.packageName);
						info.packageNameClass = promoOjb
								.getString("PackageNameClass");
						Log.e("GetNetResource", info.packageNameClass);

						JSONObject rechargeOjb = first
								.getJSONObject("rechargeOjb");
						info.gold = rechargeOjb.getInt("Gold");
						Log.e("GetNetResource", info.gold + "");
						info.give = rechargeOjb.getInt("Give");
						Log.e("GetNetResource", info.give + "");
						info.des = rechargeOjb.getString("Des");
						Log.e("GetNetResource", info.des + "");

						// One Infomation per successful call, added only after both nested objects
						// have parsed completely.
						InfomationList.add(info);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
	}
}
