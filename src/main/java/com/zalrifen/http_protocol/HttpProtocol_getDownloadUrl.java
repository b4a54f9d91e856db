/*
 * Fetches a download address for the current game by sending an HTTP GET whose query joins the
 * phone number, user id and GameLevelDangWei.CurGameFlag with hyphens.
 */
package com.zalrifen.http_protocol;

import com.zalrifen.universal.obj.GameLevelDangWei;

public class HttpProtocol_getDownloadUrl {
	/**
	 * 根据当前游戏标识获得相应游戏的下载地址
	 * @param phonenum
	 * @param userId
	 * @return
	 */
	public static String getDownloadUrl(String phonenum,String userId){
		
		// It prints the response details to standard output and returns the body. Any exception is
		// printed, and null is returned.
		try {
			String url="http://q.game-host.example/stl.ashx?url="+phonenum+"-"+userId+"-"+GameLevelDangWei.CurGameFlag;
			HttpRequester request = new HttpRequester();
			HttpRespons hr = request.sendGet(url);
			System.out.println("链接：" + hr.getUrlString());
			System.out.println("协议：" + hr.getProtocol());
			System.out.println("主机：" + hr.getHost());
			System.out.println("端口：" + hr.getPort());
			System.out.println("字符集：" + hr.getContentEncoding());
			System.out.println("访问方式：" + hr.getMethod());
			System.out.println("数据内容：" + hr.getContent());
			
			return hr.getContent();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return null;
	}
}
