/*
 * Reads bytes, shorts and ints from byte arrays and widens each into a larger type, masking it so
 * a negative raw value turns into its unsigned magnitude.
 */
package com.zalrifen.universal.utils;

/**
 * 无符号变换
 * 
 * @title UnsignedConvert
 */
public class UnsignedConvert {
	/**
	 * Methods
	 */

	/**
	 * @category 将byte投影到int,去掉符号
	 * @param num
	 *            ,操作的数
	 */
	public static int getUnsignedByte(byte num) {
		// -1 (0xFF) becomes 255.
		return num & 0xFF;
	}

	public static boolean getUnsignedBool(byte num) {
		boolean result = true;
		// A byte of 0 gives false and 1 gives true; any other byte, such as 2, throws Error, which
		// a catch of Exception does not catch.
		if ((num & 0xFF) == 0) {
			result = false;
		} else if ((num & 0xFF) == 1) {
			result = true;
		} else {
			throw new Error("不可能");
		}
		return result;
	}

	public static int getUnsignedShort(short data) {
		// A short of -1 becomes 65535.
		return data & 0xFFFF;
	}

	public static long getUnsignedInt(int data) {
		// The long mask keeps the result above the int range: -1 becomes 4294967295L.
		return data & 0xFFFFFFFFL;
	}

	/**
	 * Reads two bytes at offset as a little-endian short; no bounds check, unlike
	 * getBufferInt.
	 */
	public static int getBufferShort(byte[] buffer, int offset) {
		byte[] t_shortBytes = new byte[2];
		for (byte t_i = 0; t_i < 2; t_i++) {
			t_shortBytes[t_i] = buffer[offset + t_i];
		}
		return getUnsignedShort(HighLowByteConvert.lBytesToShort(t_shortBytes));
	}

	public static long getBufferInt(byte[] buffer, int offset) {
		byte[] t_longBytes = new byte[4];
		for (byte t_i = 0; t_i < 4; t_i++) {
			// Checks each of the 4 bytes, so with a buffer of length 6 and offset 3 the last byte
			// (index 6) throws. A negative offset is not checked here.
			if (offset + t_i >= buffer.length)
				throw new Error("解析过界");
			t_longBytes[t_i] = buffer[offset + t_i];
		}
		return getUnsignedInt(HighLowByteConvert.lBytesToInt(t_longBytes));
	}

	public static short getBufferByte(byte[] buffer, int offset) {
		// Returned as short so that 0..255 fits.
		return (short) getUnsignedByte(buffer[offset]);
	}

	public static boolean getBufferBool(byte[] buffer, int offset) {
		return getUnsignedBool(buffer[offset]);
	}
}
