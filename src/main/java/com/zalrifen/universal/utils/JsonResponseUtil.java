/*
 * Wraps one response JSON object and reads its message, code and bodymessage fields. Each getter
 * catches JSONException, prints it and falls back: "" for message, code and the string body, and
 * null for the object or array body, so callers must null-check those two.
 */
package com.zalrifen.universal.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseUtil {
	private JSONObject _json;

	public JsonResponseUtil(JSONObject jsonObject) {
		_json = jsonObject;
	}

	/**
	 * 获取message
	 * @return
	 */
	public String getMsg() {
		String str = "";
		try {
			str = _json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  str;
	}

	/**
	 * 获取code
	 * @return
	 */
	public String getCode() {
		String str = "";
		try {
			str = _json.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 获取bodymessage body
	 * @return
	 */
	public JSONObject getJsonBodyMessage() {
		JSONObject bodyObj = null;
		try {
			bodyObj = _json.getJSONObject("bodymessage");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyObj;
	}

	/**
	 * 获取bodymessage body 中String 值
	 * @return
	 */
	public String getStringFromBodyMessage(String key) {
		// Stays null when bodymessage is missing or is not an object, or when key is absent from
		// it.
		String bodyObj = null;
		try {
			JSONObject jsonObj = getJsonBodyMessage();
			if (jsonObj != null) {
				bodyObj = jsonObj.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyObj;
	}

	public String getStringBodyMessage() {
		String bodyObj = "";
		try {
			bodyObj = _json.getString("bodymessage");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyObj;
	}

	/**
	 * 获取bodymessage body
	 * @return
	 */
	public JSONArray getArrayBodyMessage() {
		JSONArray objArray = null;
		try {
			objArray = _json.getJSONArray("bodymessage");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return objArray;
	}

	
}
