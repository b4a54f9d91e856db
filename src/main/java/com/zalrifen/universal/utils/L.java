/*
 * Debug logging gated by a static flag that starts false and is set by setDebug. D prints to
 * standard output and, when LogDebug.isdebugText is set and the current scene exists and is not a
 * LoginScene, also writes the message through LogDebug.
 */
package com.zalrifen.universal.utils;

import com.zalrifen.logout.LogDebug;
import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.scene.SceneMgr;

/**
 * @Description: 日志类
 */
public class L {
	private static boolean isDebug = false;

	public static void setDebug(boolean isdebug) {
		isDebug = isdebug;
	}

	public static void D(String msg) {
		if (isDebug) {
			System.out.println(msg);
			if (LogDebug.isdebugText)
				
				if(SceneMgr.getInstance().getCurScene() != null) {
					if(!(SceneMgr.getInstance().getCurScene() instanceof LoginScene)) {
						LogDebug.getInstatnce(BaseActivity.app).wirteString(msg);
					}
				}
		}
	}
}
