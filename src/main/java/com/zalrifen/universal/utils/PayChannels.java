package com.zalrifen.universal.utils;

/**
 * 支付渠道
 * @claa	PayChannels
 */
public interface PayChannels {
	/**
	 * Channel ids are sent as ints; 9 to 20 are unused.
	 */
	public static final int APPSTORE  	= 1;	//苹果商店
	public static final int ZHI_FU_BAO  = 2; 	//国都田缅支付宝支付【渠道有界面】
	public static final int WANG_YIN  	= 3; 	//国都田缅网银支付【界面需要参照PC页面开发】
	public static final int CAI_FU_TONG = 4;	//国都田缅财付通
	public static final int YI_DONG  	= 5;	//国都田缅移动
	public static final int LIAN_TONG  	= 6;	//国都田缅联通
	public static final int DIAN_XIN  	= 7;	//国都田缅电信
	public static final int PAYPAL  	= 8;	//国都田缅 PAYPAL SDK
	public static final int WANDOUJIA  	= 21;	//豌豆荚【渠道有界面】
	public static final int ZHIFUBAO  	= 22;	//支付宝SDK【渠道有界面】
	/**
	 * Same value as ZHIFUBAO, so a switch on channel id cannot have both as cases.
	 */
	public static final int ZHIJINDAOKA  	= 22;	//直接到账
}
