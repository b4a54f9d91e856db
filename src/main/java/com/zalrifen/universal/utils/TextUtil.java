package com.zalrifen.universal.utils;

/**
 * 文本工具
 */
public class TextUtil {

	/** 半角转全角：空格转 U+3000，其余可见 ASCII 字符加 0xFEE0 */
	public static String bj2qj(String src) {
		if (src == null) {
			return null;
		}
		char[] c = src.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > ' ' && c[i] < '\u007f') {
				c[i] = (char) (c[i] + 0xFEE0);
			}
		}
		return new String(c);
	}
}
