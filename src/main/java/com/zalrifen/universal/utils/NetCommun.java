package com.zalrifen.universal.utils;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Packet codec for one connection. Send and receive state must stay in step with the peer, so
 * every packet has to pass through these methods exactly once and in order.
 */
public class NetCommun {

	public static final byte DWORD = 4;
	public static final byte WORD = 2;
	public static final byte BYTE = 1;
	public static final byte DOUBLE = 8;
	public static final byte LONGLONG = DOUBLE;
	public static final byte LONG = DWORD;
	public static final byte INFORMATION_LANGTH = 8;
	public static final int SOCKET_VER = 102;
	public static final int SOCKET_BUFFER = 8192; /* 默认数据包大小 */
	public static final int SOCKET_PACKET = SOCKET_BUFFER - 16;/* 最大数据包大小 */
	public static final int g_dwPacketKey = 0xA55AA55A;
	public static String LOGIN_IP=null;
	
	static boolean ipFlag = false;
	public static final short g_SendByteMap[] = { (short) 0x70, (short) 0x2F,
			(short) 0x40, (short) 0x5F, (short) 0x44, (short) 0x8E,
			(short) 0x6E, (short) 0x45, (short) 0x7E, (short) 0xAB,
			(short) 0x2C, (short) 0x1F, (short) 0xB4, (short) 0xAC,
			(short) 0x9D, (short) 0x91, (short) 0x0D, (short) 0x36,
			(short) 0x9B, (short) 0x0B, (short) 0xD4, (short) 0xC4,
			(short) 0x39, (short) 0x74, (short) 0xBF, (short) 0x23,
			(short) 0x16, (short) 0x14, (short) 0x06, (short) 0xEB,
			(short) 0x04, (short) 0x3E, (short) 0x12, (short) 0x5C,
			(short) 0x8B, (short) 0xBC, (short) 0x61, (short) 0x63,
			(short) 0xF6, (short) 0xA5, (short) 0xE1, (short) 0x65,
			(short) 0xD8, (short) 0xF5, (short) 0x5A, (short) 0x07,
			(short) 0xF0, (short) 0x13, (short) 0xF2, (short) 0x20,
			(short) 0x6B, (short) 0x4A, (short) 0x24, (short) 0x59,
			(short) 0x89, (short) 0x64, (short) 0xD7, (short) 0x42,
			(short) 0x6A, (short) 0x5E, (short) 0x3D, (short) 0x0A,
			(short) 0x77, (short) 0xE0, (short) 0x80, (short) 0x27,
			(short) 0xB8, (short) 0xC5, (short) 0x8C, (short) 0x0E,
			(short) 0xFA, (short) 0x8A, (short) 0xD5, (short) 0x29,
			(short) 0x56, (short) 0x57, (short) 0x6C, (short) 0x53,
			(short) 0x67, (short) 0x41, (short) 0xE8, (short) 0x00,
			(short) 0x1A, (short) 0xCE, (short) 0x86, (short) 0x83,
			(short) 0xB0, (short) 0x22, (short) 0x28, (short) 0x4D,
			(short) 0x3F, (short) 0x26, (short) 0x46, (short) 0x4F,
			(short) 0x6F, (short) 0x2B, (short) 0x72, (short) 0x3A,
			(short) 0xF1, (short) 0x8D, (short) 0x97, (short) 0x95,
			(short) 0x49, (short) 0x84, (short) 0xE5, (short) 0xE3,
			(short) 0x79, (short) 0x8F, (short) 0x51, (short) 0x10,
			(short) 0xA8, (short) 0x82, (short) 0xC6, (short) 0xDD,
			(short) 0xFF, (short) 0xFC, (short) 0xE4, (short) 0xCF,
			(short) 0xB3, (short) 0x09, (short) 0x5D, (short) 0xEA,
			(short) 0x9C, (short) 0x34, (short) 0xF9, (short) 0x17,
			(short) 0x9F, (short) 0xDA, (short) 0x87, (short) 0xF8,
			(short) 0x15, (short) 0x05, (short) 0x3C, (short) 0xD3,
			(short) 0xA4, (short) 0x85, (short) 0x2E, (short) 0xFB,
			(short) 0xEE, (short) 0x47, (short) 0x3B, (short) 0xEF,
			(short) 0x37, (short) 0x7F, (short) 0x93, (short) 0xAF,
			(short) 0x69, (short) 0x0C, (short) 0x71, (short) 0x31,
			(short) 0xDE, (short) 0x21, (short) 0x75, (short) 0xA0,
			(short) 0xAA, (short) 0xBA, (short) 0x7C, (short) 0x38,
			(short) 0x02, (short) 0xB7, (short) 0x81, (short) 0x01,
			(short) 0xFD, (short) 0xE7, (short) 0x1D, (short) 0xCC,
			(short) 0xCD, (short) 0xBD, (short) 0x1B, (short) 0x7A,
			(short) 0x2A, (short) 0xAD, (short) 0x66, (short) 0xBE,
			(short) 0x55, (short) 0x33, (short) 0x03, (short) 0xDB,
			(short) 0x88, (short) 0xB2, (short) 0x1E, (short) 0x4E,
			(short) 0xB9, (short) 0xE6, (short) 0xC2, (short) 0xF7,
			(short) 0xCB, (short) 0x7D, (short) 0xC9, (short) 0x62,
			(short) 0xC3, (short) 0xA6, (short) 0xDC, (short) 0xA7,
			(short) 0x50, (short) 0xB5, (short) 0x4B, (short) 0x94,
			(short) 0xC0, (short) 0x92, (short) 0x4C, (short) 0x11,
			(short) 0x5B, (short) 0x78, (short) 0xD9, (short) 0xB1,
			(short) 0xED, (short) 0x19, (short) 0xE9, (short) 0xA1,
			(short) 0x1C, (short) 0xB6, (short) 0x32, (short) 0x99,
			(short) 0xA3, (short) 0x76, (short) 0x9E, (short) 0x7B,
			(short) 0x6D, (short) 0x9A, (short) 0x30, (short) 0xD6,
			(short) 0xA9, (short) 0x25, (short) 0xC7, (short) 0xAE,
			(short) 0x96, (short) 0x35, (short) 0xD0, (short) 0xBB,
			(short) 0xD2, (short) 0xC8, (short) 0xA2, (short) 0x08,
			(short) 0xF3, (short) 0xD1, (short) 0x73, (short) 0xF4,
			(short) 0x48, (short) 0x2D, (short) 0x90, (short) 0xCA,
			(short) 0xE2, (short) 0x58, (short) 0xC1, (short) 0x18,
			(short) 0x52, (short) 0xFE, (short) 0xDF, (short) 0x68,
			(short) 0x98, (short) 0x54, (short) 0xEC, (short) 0x60,
			(short) 0x43, (short) 0x0F };

	public static final short g_RecvByteMap[] = { (short) 0x51, (short) 0xA1,
			(short) 0x9E, (short) 0xB0, (short) 0x1E, (short) 0x83,
			(short) 0x1C, (short) 0x2D, (short) 0xE9, (short) 0x77,
			(short) 0x3D, (short) 0x13, (short) 0x93, (short) 0x10,
			(short) 0x45, (short) 0xFF, (short) 0x6D, (short) 0xC9,
			(short) 0x20, (short) 0x2F, (short) 0x1B, (short) 0x82,
			(short) 0x1A, (short) 0x7D, (short) 0xF5, (short) 0xCF,
			(short) 0x52, (short) 0xA8, (short) 0xD2, (short) 0xA4,
			(short) 0xB4, (short) 0x0B, (short) 0x31, (short) 0x97,
			(short) 0x57, (short) 0x19, (short) 0x34, (short) 0xDF,
			(short) 0x5B, (short) 0x41, (short) 0x58, (short) 0x49,
			(short) 0xAA, (short) 0x5F, (short) 0x0A, (short) 0xEF,
			(short) 0x88, (short) 0x01, (short) 0xDC, (short) 0x95,
			(short) 0xD4, (short) 0xAF, (short) 0x7B, (short) 0xE3,
			(short) 0x11, (short) 0x8E, (short) 0x9D, (short) 0x16,
			(short) 0x61, (short) 0x8C, (short) 0x84, (short) 0x3C,
			(short) 0x1F, (short) 0x5A, (short) 0x02, (short) 0x4F,
			(short) 0x39, (short) 0xFE, (short) 0x04, (short) 0x07,
			(short) 0x5C, (short) 0x8B, (short) 0xEE, (short) 0x66,
			(short) 0x33, (short) 0xC4, (short) 0xC8, (short) 0x59,
			(short) 0xB5, (short) 0x5D, (short) 0xC2, (short) 0x6C,
			(short) 0xF6, (short) 0x4D, (short) 0xFB, (short) 0xAE,
			(short) 0x4A, (short) 0x4B, (short) 0xF3, (short) 0x35,
			(short) 0x2C, (short) 0xCA, (short) 0x21, (short) 0x78,
			(short) 0x3B, (short) 0x03, (short) 0xFD, (short) 0x24,
			(short) 0xBD, (short) 0x25, (short) 0x37, (short) 0x29,
			(short) 0xAC, (short) 0x4E, (short) 0xF9, (short) 0x92,
			(short) 0x3A, (short) 0x32, (short) 0x4C, (short) 0xDA,
			(short) 0x06, (short) 0x5E, (short) 0x00, (short) 0x94,
			(short) 0x60, (short) 0xEC, (short) 0x17, (short) 0x98,
			(short) 0xD7, (short) 0x3E, (short) 0xCB, (short) 0x6A,
			(short) 0xA9, (short) 0xD9, (short) 0x9C, (short) 0xBB,
			(short) 0x08, (short) 0x8F, (short) 0x40, (short) 0xA0,
			(short) 0x6F, (short) 0x55, (short) 0x67, (short) 0x87,
			(short) 0x54, (short) 0x80, (short) 0xB2, (short) 0x36,
			(short) 0x47, (short) 0x22, (short) 0x44, (short) 0x63,
			(short) 0x05, (short) 0x6B, (short) 0xF0, (short) 0x0F,
			(short) 0xC7, (short) 0x90, (short) 0xC5, (short) 0x65,
			(short) 0xE2, (short) 0x64, (short) 0xFA, (short) 0xD5,
			(short) 0xDB, (short) 0x12, (short) 0x7A, (short) 0x0E,
			(short) 0xD8, (short) 0x7E, (short) 0x99, (short) 0xD1,
			(short) 0xE8, (short) 0xD6, (short) 0x86, (short) 0x27,
			(short) 0xBF, (short) 0xC1, (short) 0x6E, (short) 0xDE,
			(short) 0x9A, (short) 0x09, (short) 0x0D, (short) 0xAB,
			(short) 0xE1, (short) 0x91, (short) 0x56, (short) 0xCD,
			(short) 0xB3, (short) 0x76, (short) 0x0C, (short) 0xC3,
			(short) 0xD3, (short) 0x9F, (short) 0x42, (short) 0xB6,
			(short) 0x9B, (short) 0xE5, (short) 0x23, (short) 0xA7,
			(short) 0xAD, (short) 0x18, (short) 0xC6, (short) 0xF4,
			(short) 0xB8, (short) 0xBE, (short) 0x15, (short) 0x43,
			(short) 0x70, (short) 0xE0, (short) 0xE7, (short) 0xBC,
			(short) 0xF1, (short) 0xBA, (short) 0xA5, (short) 0xA6,
			(short) 0x53, (short) 0x75, (short) 0xE4, (short) 0xEB,
			(short) 0xE6, (short) 0x85, (short) 0x14, (short) 0x48,
			(short) 0xDD, (short) 0x38, (short) 0x2A, (short) 0xCC,
			(short) 0x7F, (short) 0xB1, (short) 0xC0, (short) 0x71,
			(short) 0x96, (short) 0xF8, (short) 0x3F, (short) 0x28,
			(short) 0xF2, (short) 0x69, (short) 0x74, (short) 0x68,
			(short) 0xB7, (short) 0xA3, (short) 0x50, (short) 0xD0,
			(short) 0x79, (short) 0x1D, (short) 0xFC, (short) 0xCE,
			(short) 0x8A, (short) 0x8D, (short) 0x2E, (short) 0x62,
			(short) 0x30, (short) 0xEA, (short) 0xED, (short) 0x2B,
			(short) 0x26, (short) 0xB9, (short) 0x81, (short) 0x7C,
			(short) 0x46, (short) 0x89, (short) 0x73, (short) 0xA2,
			(short) 0xF7, (short) 0x72 };

	public int m_dwSendPacketCount;
	public int m_dwRecvPacketCount;

	/**
	 * These hold 32-bit keys widened to long. They are cast back to int wherever bytes are
	 * produced.
	 */
	public long m_dwSendXorKey;
	public long m_dwRecvXorKey;

	/**
	 * Byte-mapping offsets. They grow by 3 per mapped byte and wrap at 256, so both ends must map
	 * the same number of bytes.
	 */
	public byte m_cbSendRound;
	public byte m_cbRecvRound;

	/**
	 * 数据加密方法
	 * 
	 * @param dataBytes
	 * @param readableBytes
	 */
	public byte[] encryption(int readableBytes, byte[] dataBytes) {

		// Pads the working copy up to a multiple of 4 with zero bytes. For example, readableBytes
		// 10 gives a 12-byte buffer. When no padding is needed, the caller's array is encrypted in
		// place.
		byte[] buffer;
		if (readableBytes % 4 != 0) {
			buffer = new byte[readableBytes + (4 - readableBytes % 4)];
			for (int t_i = 0; t_i < readableBytes; t_i++) {
				buffer[t_i] = dataBytes[t_i];
			}
		} else {
			buffer = dataBytes;
		}
		// The first 4 bytes are the header and are never mapped or encrypted. readableBytes counts
		// them.
		int wEncryptSize = readableBytes - 4;
		// 最后数据包对齐长度
		int wSnapCount = 0;
		if ((wEncryptSize % 4) != 0) {
			wSnapCount = 4 - wEncryptSize % 4;
		}
		// 效验码与字节映射
		byte cbCheckCode = 0;
		// The checksum is summed over the plain bytes before mapping. Padding bytes are neither
		// summed nor mapped.
		for (int i = 4; i < readableBytes; i++) {
			cbCheckCode += buffer[i];
			buffer[i] = MapSendByte(buffer[i]);
		}
		short wPacketSize;
		// The first packet after reset carries 4 extra key bytes, so its size is readableBytes +
		// 4. This test and the two below rely on the counter being incremented only at the end.
		if (m_dwSendPacketCount == 0) {
			wPacketSize = (short) (4 + readableBytes);
		} else {
			wPacketSize = (short) readableBytes;
		}
		// 填写信息头
		buffer[0] = SOCKET_VER;
		// Stores the negated sum, so the receiver's sum of plain bytes plus this byte is 0 modulo
		// 256.
		buffer[1] = (byte) (~cbCheckCode + 1);
		byte[] sizeBytes = HighLowByteConvert.toLH(wPacketSize);
		for (int t_i = 0; t_i < 2; t_i++) {
			buffer[t_i + 2] = sizeBytes[t_i];
		}
		long dwXorKey = UnsignedConvert.getUnsignedInt((int) m_dwSendXorKey);
		// 生成变异码
		if (m_dwSendPacketCount == 0) {
			// The first packet gets a new key from the clock and a random UUID. The key is stored
			// as both the send key and the receive key.
			UUID guid = UUID.randomUUID();
			dwXorKey = (int) (System.currentTimeMillis() * System
					.currentTimeMillis());
			dwXorKey ^= System.currentTimeMillis();
			dwXorKey ^= guid.variant();
			dwXorKey ^= guid.version();
			dwXorKey = SeedRandMap(
					(short) (dwXorKey ^ (int) guid.getLeastSignificantBits()));
			dwXorKey |= (SeedRandMap((short) (dwXorKey >> 16)) << 16);
			dwXorKey = (dwXorKey ^ g_dwPacketKey);
			m_dwSendXorKey = dwXorKey;
			m_dwRecvXorKey = dwXorKey;
		}
		// 加密数据
		int wEncrypCount;
		int pdwXor, pwSeed;
		pwSeed = 4;
		pdwXor = 4;
		wEncrypCount = (wEncryptSize + wSnapCount) / 4;
		int temp;
		byte[] t_intBytes = new byte[4];
		byte[] t_shortBytes = new byte[2];
		// Each 4-byte word is XORed with the current key. The next key is then built from the two
		// 16-bit halves of the word just written, so it comes from ciphertext that the receiver
		// also sees. For example, a 12-byte buffer gives words at 4 and 8.
		for (int i = 0; i < wEncrypCount; i++) {
			for (int t_i = 0; t_i < 4; t_i++) {
				if (pdwXor + t_i >= buffer.length) {
					t_intBytes[t_i] = 0;
					throw new Error("不要");
				}
				t_intBytes[t_i] = buffer[pdwXor + t_i];
			}
			temp = HighLowByteConvert.lBytesToInt(t_intBytes);
			temp = (int) (temp ^ dwXorKey);
			t_intBytes = HighLowByteConvert.toLH(temp);
			for (int t_i = 0; t_i < 4; t_i++) {
				if (pdwXor + t_i >= buffer.length) {
					t_intBytes[t_i] = 0;
					throw new Error("不要");
				}
				buffer[pdwXor + t_i] = t_intBytes[t_i];
			}
			pdwXor += 4;
			// pwSeed advances by 4 per word, like pdwXor, so it always reads the word that was
			// just encrypted.
			for (int t_i = 0; t_i < 2; t_i++) {
				if (pwSeed + t_i >= buffer.length) {
					t_shortBytes[t_i] = 0;
					throw new Error("不要");
				}
				t_shortBytes[t_i] = buffer[pwSeed + t_i];
			}
			temp = HighLowByteConvert.lBytesToShort(t_shortBytes);
			dwXorKey = UnsignedConvert.getUnsignedShort(SeedRandMap((short) temp));
			pwSeed += 2;
			for (int t_i = 0; t_i < 2; t_i++) {
				if (pwSeed + t_i >= buffer.length) {
					t_shortBytes[t_i] = 0;
					throw new Error("不要");
				}
				t_shortBytes[t_i] = buffer[pwSeed + t_i];
			}
			temp = HighLowByteConvert.lBytesToShort(t_shortBytes);
			dwXorKey |= UnsignedConvert.getUnsignedShort(SeedRandMap((short) temp)) << 16;
			pwSeed += 2;
			dwXorKey ^= g_dwPacketKey;
		}
		if (m_dwSendPacketCount == 0) {
			// Inserts the initial key at offset 8, after the first encrypted word. This copy needs
			// a buffer of at least 8 bytes.
			byte[] t_buffer = new byte[buffer.length + 4];
			byte[] keyBytes = HighLowByteConvert.toLH((int) m_dwSendXorKey);
			for (int t_i = 0; t_i < 8; t_i++) {
				t_buffer[t_i] = buffer[t_i];
			}
			for (int t_i = 0; t_i < 4; t_i++) {
				t_buffer[t_i + 8] = keyBytes[t_i];
			}
			for (int t_i = 8; t_i < buffer.length; t_i++) {
				t_buffer[t_i + 4] = buffer[t_i];
			}
			buffer = t_buffer;
		}
		// Drops the padding from the result. The padding bytes were zero, so they encrypted to key
		// bytes, which the receiver can rebuild.
		if (readableBytes % 4 != 0) {
			byte[] t_buffer = new byte[wPacketSize];
			for (int t_i = 0; t_i < wPacketSize; t_i++) {
				t_buffer[t_i] = buffer[t_i];
			}
			buffer = t_buffer;
		}
		m_dwSendPacketCount++;
		// Keeps the key that follows the last word, so the next packet continues the chain.
		m_dwSendXorKey = dwXorKey;
		return buffer;
	}
	
	  // 解密方法
    public void deciphering(byte[] buffer, int wPacketSize, byte cbCheckCode) {

        // Decrypts in place and unmaps bytes 4 to wPacketSize - 1. The buffer must have room for
        // up to 3 bytes past wPacketSize, because padding is written there.
        int wEncrypCount, wSnapCount = 0, i;
        if (wPacketSize % 4 != 0) {
            wSnapCount = 4 - wPacketSize % 4;
        }

        int pdwXor = 4;
        short pwSeed = 4;
        // For example, wPacketSize 10 gives wSnapCount 2 and 2 words, and buffer[10] and
        // buffer[11] are filled from key bytes 2 and 3.
        wEncrypCount = (wPacketSize + wSnapCount - 4) / 4;

        byte[] t_intBytes = new byte[4];
        byte[] t_shortBytes = new byte[2];
        for (i = 0; i < wEncrypCount; i++) {
            // Rebuilds the sender's truncated padding. Zero padding XORed with the key left the
            // key's trailing bytes, so those bytes are copied back before the last word is used as
            // a seed.
            if (i == wEncrypCount - 1 && wSnapCount > 0) {
                byte[] t_dwRecvXorKey = HighLowByteConvert.toLH((int) m_dwRecvXorKey);
                byte t_pcbKey = (byte) (4 - wSnapCount);
                for (int t_i = 0; t_i < wSnapCount; t_i++) {
                    buffer[wPacketSize + t_i] = t_dwRecvXorKey[t_pcbKey
                            + t_i];
                }
            }

            // The next key is derived from the ciphertext before this word is decrypted, which
            // matches the send order.
            byte t_i;
            for (t_i = 0; t_i < 2; t_i++) {
                t_shortBytes[t_i] = buffer[pwSeed + t_i];
            }
            int dwXorKey2 = UnsignedConvert.getUnsignedShort(SeedRandMap(HighLowByteConvert
                    .lBytesToShort(t_shortBytes)));
            pwSeed += 2;
            for (t_i = 0; t_i < 2; t_i++) {
                t_shortBytes[t_i] = buffer[pwSeed + t_i];
            }
            dwXorKey2 |= UnsignedConvert.getUnsignedShort(SeedRandMap(HighLowByteConvert
                    .lBytesToShort(t_shortBytes))) << 16;
            pwSeed += 2;
            long dwXorKey = UnsignedConvert.getUnsignedInt(dwXorKey2 ^ g_dwPacketKey);
            for (t_i = 0; t_i < 4; t_i++) {
                t_intBytes[t_i] = buffer[pdwXor + t_i];
            }
            long pdwXor2 = UnsignedConvert.getUnsignedInt(HighLowByteConvert.lBytesToInt(t_intBytes));
            t_intBytes = HighLowByteConvert.toLH(pdwXor2  ^ m_dwRecvXorKey);
            for (t_i = 0; t_i < 4; t_i++) {
                buffer[pdwXor + t_i] = t_intBytes[t_i];
            }
            pdwXor += 4;
            // After the loop, this holds the key for the next incoming packet.
            m_dwRecvXorKey = dwXorKey;
        }

        // cbCheckCode is expected to be the header's check byte.
        byte cbCheckCodeTemp = cbCheckCode;
        for (i = 4; i < wPacketSize; i++) {
            buffer[i] = MapRecvByte(buffer[i]);
            cbCheckCodeTemp += buffer[i];
        }
        // By this point the buffer, the receive key and the round have all been advanced, even
        // when the check fails.
        if (cbCheckCodeTemp != 0) {
            throw new Error("数据包效验码错误");
        }
    }

	
	/**
	 * Clears the packet counters and keys, so the next call to encryption treats its packet as the
	 * first one and generates a new key.
	 */
	public void reset() {
		this.m_cbSendRound = 0;
		this.m_cbRecvRound = 0;
		this.m_dwSendXorKey = 0;
		this.m_dwRecvXorKey = 0;
		this.m_dwSendPacketCount = 0;
		this.m_dwRecvPacketCount = 0;
	}

	/**
	 * 映射发送字节数数组
	 * 
	 * @param cbData
	 */
	private byte MapSendByte(byte cbData) {
		// Adds the round to the byte before the table lookup. The index is reduced to 0 to 255.
		byte cbMap = (byte) g_SendByteMap[UnsignedConvert.getUnsignedByte((byte) (UnsignedConvert
				.getUnsignedByte(cbData) + UnsignedConvert.getUnsignedByte(m_cbSendRound)))];
		m_cbSendRound += 3;
		return cbMap;
	}

	/**
	 * 映射接收字节数数组
	 * 
	 * @param cbData
	 */
	private byte MapRecvByte(byte cbData) {
		// Subtracts the round after the table lookup, which is the reverse order of MapSendByte.
		byte cbMap = (byte) (g_RecvByteMap[UnsignedConvert.getUnsignedByte(cbData)] - UnsignedConvert
				.getUnsignedByte(m_cbRecvRound));
		m_cbRecvRound += 3;
		return cbMap;
	}

	/**
	 * Byte 转 byte
	 * 
	 * @param num
	 *            传过来的字节
	 * @return Ox00~0xFF之间的int
	 */
	public int getUnsignedByte(byte num) {
		return num & 0xFF;
	}
	
	/**
	 * int 转无符号 long
	 * 
	 * @param data
	 *            传过来的int
	 * @return 0x00000000~0xFFFFFFFF之间的long
	 */
	public long getUnsignedInt(int data) {
		return data & 0xFFFFFFFFL;
	}
	
	private static int getUnsignedShort(short data){
	    return data&0xFFFF;
	}

	// 由种子按线性同余计算映射值
	private static short SeedRandMap(short wSeed) {
		// A linear congruential step. The product is computed in long, and the cast keeps only the
		// low 16 bits. For example, seed 0 gives 2533101 >> 16 = 38, and seed 1 gives 2774204 >>
		// 16 = 42.
		long dwHold = getUnsignedShort(wSeed);
		return (short) ((2533101 + dwHold * 241103) >> 16);
	}
	
		/**
		 * MD5加密
		 * 
		 * @param plainText
		 *            需要加密的字符串
		 * @return 加密后的字符串
		 */
		public static String md5(String plainText) {
			// Returns the lowercase hex MD5 of the string, always 32 characters. It returns null
			// when an exception is caught, including a null plainText.
			String md5Str = null;
			try {
				// 内容输出缓存区
				StringBuffer buf = new StringBuffer();
				// 指定MD5
				MessageDigest md = MessageDigest.getInstance("MD5");
				// Uses the platform default charset, so non-ASCII input can hash differently on
				// different systems.
				md.update(plainText.getBytes());
				byte b[] = md.digest();
				int i;
				for (int offset = 0; offset < b.length; offset++) {
					i = b[offset];
					if (i < 0)
						i += 256;
					// Adds a leading zero so each byte takes exactly two hex digits.
					if (i < 16)
						buf.append("0");
					buf.append(Integer.toHexString(i));
				}
				md5Str = buf.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return md5Str;
		}
}
