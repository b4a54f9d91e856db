/*
 * Groups small enums used as flags: server kind, debug target, success or failure result, and
 * login outcome.
 */
package com.zalrifen.universal.utils;

public class EnumFlagUtil {
	public enum ServerType {
		/** 空 */
		NULL,
		/*** 游戏服务器 */
		GameServer,
		/** 登陆服务器 */
		LoginServer,
	}

	public enum DeBugState {
		WAN44,
		WAN10000KL,
		/** LAN 内网 */
		LAN,
	}

	public enum BseState {
		Suc, Failed
	};

	public enum LoginFinishState {
		NewUser, OldUser, Anonymous
	}

}
