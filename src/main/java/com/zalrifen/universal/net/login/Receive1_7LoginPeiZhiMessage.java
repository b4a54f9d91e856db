/*
 * Reads the login configuration packet in fixed order. It pushes the gift coins, phone-credit
 * amount, rate and memo text into HuoDongInfo, and keeps the registration total and
 * phone-registration gift in static fields. isReceiveOver becomes true only after every field has
 * been read.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.HuoDongInfo;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive1_7LoginPeiZhiMessage extends Message {

	public static boolean isReceiveOver = false;
	// 赠送金币
	long regScore;
	// 赠送话费
	long regGoldegg;
	long czRate;
	// 描述
	String szMome;
	// 总的注册人数
	public static long lTotalnum = 0;

	/**
	 * Stays at 20000 until a packet replaces it.
	 */
	public static long PRZS_value = 20000;

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		regScore = readLONGByCPlusPlus(buffer);
		HuoDongInfo.getInstance().setZSJinBi(regScore);
		L.D("regScore:" + regScore);
		regGoldegg = readLONGByCPlusPlus(buffer);
		HuoDongInfo.getInstance().setZSHuaFei(regGoldegg);
		L.D("regGoldegg:" + regGoldegg);
		czRate = readLONGByCPlusPlus(buffer);
		HuoDongInfo.getInstance().setCZvalue(czRate);
		L.D("czRate:" + czRate);
		// The memo loses all its spaces, not only those at the ends.
		szMome = readTCharByCPlusPlus(128, buffer).trim().replaceAll(" ", "");
		HuoDongInfo.getInstance().setHDInfo(szMome);
		L.D("szMome:" + szMome);
		lTotalnum = readLONGByCPlusPlus(buffer);
		L.D("总的人数" + lTotalnum);
		// 跳过两个未使用的字段
		readLONGByCPlusPlus(buffer);
		readLONGByCPlusPlus(buffer);
		PRZS_value = readLONGByCPlusPlus(buffer);
		L.D("注册手机号赠送金额：" + PRZS_value);
		isReceiveOver = true;

	}
}
