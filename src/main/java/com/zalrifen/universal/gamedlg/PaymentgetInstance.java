/*
 * Holds recharge and promotion-dialog settings in one static instance, created when the class
 * loads and returned by getInstance(). RechargeTipDlg stores the chosen amount here with
 * setMoney(), and RechargeWaysDlg reads it back to build its price text and to start the Alipay
 * payment. The constructor is public, so values set on any other instance are not seen through
 * getInstance().
 */
package com.zalrifen.universal.gamedlg;

public class PaymentgetInstance {
	
	private static PaymentgetInstance instance = new PaymentgetInstance();
	/**
	 * Static, so it is not tied to the instance. RechargeWaysDlg.payOpera() sets it to true, and
	 * nothing in this file sets it back to false.
	 */
	public static boolean isSecondPayInstance = false;
	private String wxOutTradNo;
	private String rechargeFirstWay;
	private String rechargeWay;
	private int carrieroperator;
	private int crossPromotion;// 交叉推广id
	// 弹出框的logo图片地址
	private String iconurl;
	// 弹出框的标题
	private String title;
	// 弹出框的内容
	private String message;
	// ZJD平台的下载地址
	private String zjdptAPPUrl;
	// 弹框内的滚动广告
	private String marqueeText;
	// 默认的包名
	private String packagename;
	//充值的金额
	private int money;
	
	public PaymentgetInstance() {
	}

	public static PaymentgetInstance getInstance() {
		return instance;
	}
	public void setfirstRecharge(String rechargefirstway){
		this.rechargeFirstWay=rechargefirstway;
	}
	public void setRecharge(String rechargeway){
		this.rechargeWay=rechargeway;
	}
	public void setCarrieroperator(int carrieroperator){
		this.carrieroperator=carrieroperator;
	}
	public String getRecharge(){
		return rechargeWay;
	}
	public String getfirstRecharge(){
		return rechargeFirstWay;
	}
	public int getCarrieroperator(){
		return carrieroperator;
	}

	public String getWxOutTradNo() {
		return wxOutTradNo;
	}

	public void setWxOutTradNo(String wxOutTradNo) {
		this.wxOutTradNo = wxOutTradNo;
	}

	public int getCrossPromotion() {
		return crossPromotion;
	}

	public void setCrossPromotion(int crossPromotion) {
		this.crossPromotion = crossPromotion;
	}

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getZjdptAPPUrl() {
		return zjdptAPPUrl;
	}

	public void setZjdptAPPUrl(String zjdptAPPUrl) {
		this.zjdptAPPUrl = zjdptAPPUrl;
	}

	public String getMarqueeText() {
		return marqueeText;
	}

	public void setMarqueeText(String marqueeText) {
		this.marqueeText = marqueeText;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}
	
	
}
