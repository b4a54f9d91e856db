package com.zalrifen.universal.utils;

/**
 * 高低字节转换：服务器是 C++ 小端序，Java/Netty 默认大端序。
 */
public class HighLowByteConvert {

	/** short 转小端 2 字节，例如 0x1234 得 {0x34,0x12} */
	public static byte[] toLH(short n) {
		byte[] b = new byte[2];
		b[0] = (byte) (n & 0xff);
		b[1] = (byte) (n >> 8 & 0xff);
		return b;
	}

	/** int 转小端 4 字节 */
	public static byte[] toLH(int n) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Byte i holds bits 8i to 8i+7, e.g. 0x12345678 gives {0x78,0x56,0x34,0x12}.
			b[i] = (byte) (n >> (8 * i) & 0xff);
		}
		return b;
	}

	/** long 转小端 8 字节（LONGLONG） */
	public static byte[] toLH(long n) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (n >> (8 * i) & 0xff);
		}
		return b;
	}

	/** 小端 2 字节转 short */
	public static short lBytesToShort(byte[] b) {
		// Reads only b[0] and b[1]; an array shorter than 2 throws.
		return (short) ((b[0] & 0xff) | (b[1] & 0xff) << 8);
	}

	/** 小端 4 字节转 int */
	public static int lBytesToInt(byte[] b) {
		int n = 0;
		for (int i = 0; i < 4; i++) {
			// "& 0xff" stops a negative byte's sign from filling the upper bits.
			n |= (b[i] & 0xff) << (8 * i);
		}
		return n;
	}

	/** 翻转字节序：以大端写出后即为小端 DWORD */
	public static int lIntToDWORD(int n) {
		// For example, 0x12345678 becomes 0x78563412.
		return Integer.reverseBytes(n);
	}
}
