/*
 * Holds server addresses, payment callback URLs and numeric game ids as static fields.
 */
package com.zalrifen.universal.utils;

// 统一资源定位符
public class UniformResourceLocator {
	
	/**
	 * 支付开关与支付通知服务器的地址（设置项；运行和测试时指向 127.0.0.1）
	 */
	public static String PAY_SERVER_IP = "203.0.113.10";
	/**
	 * WEB请求地址
	 */
	public static final String WEB_SERVER_URL_GETADDSRESS     	= "http://203.0.113.10:10800/PaymentSwitch/PaymentSwitch.jsp?operators=";	//服务器地址例外[利于后面维护]
	/**
	 * 游戏的Gameid
	 */
	public static int zjh = 330;
	/**
	 * Only phz feeds the URLs below. Those URLs are built once, when the class initializes, by
	 * appending phz (500) as the kind id, so assigning phz later leaves them unchanged.
	 */
	public static int pdk = 320;
	public static int ddz = 300;
	public static int phz = 500;
	public static int csmj = 400;
	
	// 支付回调地址
	// 支付宝
	public static String ZHIFUBAO_url = "http://newpay.cardhall.example/alipay/notify_url.aspx";
	
	// 充值卡
	public static String ZHIYIFU_url = "http://newpay.cardhall.example/sky/notify.ashx";
	
	/**
	 * 公告地址
	 */
	public static String gonggao_url = "http://hd.cardhall.example/Ajax/GetNotifyInfo.ashx?kindid="+phz;
	// 活动
	public static String huodong_url = "http://hd.cardhall.example/Ajax/GetActivityInfo.ashx?kindId="+phz;
	
	// 进出提供游戏
	public static String jctg_url =  "http://newpay.cardhall.example/Promotion/GetPromotionGame.ashx?kindId="+phz;
	
	// 一家地址
	public static String yijia_url = "http://download.versionsite.example/dynamicupdate/version.txt";
	
	// huodong wangzhi
	public static String huodong_link = "";
}
