/*
 * Shared int constants for field lengths and counts. Because they are static final primitives,
 * Java inlines their values into each class that reads them, so changing one requires those
 * classes to be recompiled as well.
 */
package com.zalrifen.universal.utils;

/**
 * 程序长度公共定义类
 */
public class LengthDefine {
	public static final int GAME_INFORMATION_LEN = 1024;

	public static final int MODULE_LEN = 32;

	// 长度定义
	public static final int NAME_LEN = 32; // 名字长度
	public static final int PASS_LEN = 33; // 密码长度
	public static final int DEVICE_LEN = 33; // 设备和注册码的长度
	public static final int COMPUTER_ID_LEN = 33; // 设备和注册码的长度

	public static final int STATION_LEN = 32; // 地区长度
	public static final int UNDER_WRITE_LEN = 32; // 个性签名长度
	public static final int DESCRIBE_LEN = 128; // 描述长度

	public static final int TYPE_LEN = 32; // 类型长度
	public static final int KIND_LEN = 32; // 种类长度
	public static final int MAX_INDEX = 20; // 最多多少局
	public static final int CITY_LEN = 32; // 房间城市
	public static final int ADDRESS_LEN = 32; // 房间地址
	public static final int ZIP_CODE_LEN = 7; // 邮编长度

	public static final int PHONE_LEN = 32; // 房间电话
	public static final int EMAIL_LEN = 32; // 房间邮箱
	public static final int PROPERTY_COUNT = 15; // 房间属性数目

	public static final int GROUP_LEN = 32; // 房间工会
	public static final int SERVER_LEN = 32; // 地段长度

	public static final int GAME_PLAYER = 3; // 游戏人数

}
