/*
 * Holds app-wide settings as public static fields that other classes read and write directly. Only
 * DEBUG, isPlaying, curServerType, rmsName and TUIGUANGYUAN get initial values; the rest start at
 * Java defaults (0, 0.0 or null).
 */
package com.zalrifen.universal.utils;

public class Config {
	public static EnumFlagUtil.DeBugState DEBUG = EnumFlagUtil.DeBugState.WAN10000KL;
	public static int IsRememberPassword;
	public static double ClientVersionID;
	public static int Sound;
	public static int Mute;
	public static int Music;
	public static int TuoGuangCount;
	public static int forceUpdate;// 是否强制更新

	public static int GameSpeed; // 游戏速度

	public static String upload_describe;

	public static String url;
	public static boolean isPlaying = false;

	public static EnumFlagUtil.ServerType curServerType = EnumFlagUtil.ServerType.NULL;
	public static int HandMoveCard;

	public static String rmsName = "use";
	public static String TUIGUANGYUAN = "";
}
