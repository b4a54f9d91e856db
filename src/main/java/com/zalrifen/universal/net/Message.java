/*
 * Base class for every protocol message. Subclasses parse incoming bodies in handle and build
 * outgoing packets in pack, using the helpers defined here. Each read helper consumes a fixed
 * number of bytes from the buffer and decodes them as little-endian values, to match C++-style
 * fixed-width fields. A subclass must therefore call the helpers in exactly the order and widths
 * of the wire structure. The write helpers append a header that carries the stored main and sub
 * command IDs, followed by field values converted through HighLowByteConvert.
 */
package com.zalrifen.universal.net;

import com.zalrifen.universal.utils.HighLowByteConvert;
import com.zalrifen.universal.utils.L;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/** 
 * 
 * 功能 ：协议<br/>
 */

public abstract class Message {

    /**
     * The three values are distinct bits (1, 2 and 4), so they can be combined with a bitwise OR.
     */
    public static final int TEXT_TYPE_NUM = 1;
    public static final int TEXT_TYPE_CHN = 2;
    public static final int TEXT_TYPE_ENG = 4;
    //主命令
    private short mainCmdID;
    //子命令
    private short subCmdID;

    /**
     * 处理命令
     * @param buffer
     * @param channel
     */
    public abstract void handle(ChannelBuffer buffer, Channel channel);

    /**
     * 构造发送命令
     * @return
     */
    public abstract ChannelBuffer pack();

    /**
     * 设置主命令
     * @param mainCmdID
     */
    public void setMainCmdID(short mainCmdID) {
        this.mainCmdID = mainCmdID;
    }

    /**
     * 获取子命令
     * @return
     */
    public short getSubCmdID() {
        return subCmdID;
    }

    public void setSubCmdID(short subCmdID) {
        this.subCmdID = subCmdID;
    }

    /**
     * Short型整数，结构里前面有填充字节
     *
     * @param fillByteNum
     * @param buffer
     * @return
     */
    protected int readWORDByCPlusPlus(int fillByteNum, ChannelBuffer buffer) {
        // Consumes fillByteNum + 2 bytes but decodes only the first two as an unsigned
        // little-endian short; the remaining fillByteNum bytes are dropped. For example, with
        // fillByteNum 2 and the bytes 34 12 00 00 (hex), four bytes are consumed and the result is
        // 0x1234, which is 4660.
        byte wordBuffer[] = new byte[fillByteNum + 2];
        buffer.readBytes(wordBuffer);
        ChannelBuffer cb = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, wordBuffer);
        return cb.readUnsignedShort();
    }

    /**
     * 4个字节无符号整形
     * @param buffer
     * @return
     */
    protected long readDWORDByCPlusPlus(ChannelBuffer buffer) {
        // The value is unsigned, from 0 to 4294967295, so it needs a long. The bytes FF FF FF FF
        // give 4294967295 here, while readLONGByCPlusPlus returns -1 for the same bytes.
        byte wordBuffer[] = new byte[4];
        buffer.readBytes(wordBuffer);
        ChannelBuffer cb = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, wordBuffer);
        return cb.readUnsignedInt();
    }

    /**
     * Int型整数
     *
     * @param buffer
     * @return
     */
    protected int readLONGByCPlusPlus(ChannelBuffer buffer) {
        byte wordBuffer[] = new byte[4];
        buffer.readBytes(wordBuffer);
        ChannelBuffer cb = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, wordBuffer);
        return cb.readInt();
    }

    /**
     * Char型字符，结构里前面有填充字节
     *
     * @param fillByteNum
     * @param buffer
     * @return
     */
    protected int readBYTEByCPlusPlus(int fillByteNum, ChannelBuffer buffer) {
        // The layout is the same as in readWORDByCPlusPlus: the first byte is the value (0 to
        // 255), and the next fillByteNum bytes are consumed and ignored.
        byte wordBuffer[] = new byte[fillByteNum + 1];
        buffer.readBytes(wordBuffer);
        ChannelBuffer cb = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, wordBuffer);
        return cb.readUnsignedByte();
    }

    /**
     * double型浮点数
     *
     * @param buffer
     * @return
     */
    protected double readDOUBLEByCPlusPlus(ChannelBuffer buffer) {
        byte wordBuffer[] = new byte[8];
        buffer.readBytes(wordBuffer);
        ChannelBuffer cb = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, wordBuffer);
        return cb.readDouble();
    }

    /**
     * 读取gbk编码的定长字符串
     *
     * @param len
     * @param buffer
     * @return
     */
    protected String readTCharByCPlusPlus(int len, ChannelBuffer buffer) {
        byte[] sbytes = new byte[len];
        buffer.readBytes(sbytes);
        ChannelBuffer cb = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, sbytes);
        cb.readBytes(sbytes);
        String s = null;
        try {
            s = new String(sbytes, "gbk");
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    /**
     * 8字节整型
     *
     * @param buffer
     * @return
     */
    protected long readLONGLONGByCPlusPlus(ChannelBuffer buffer) {
        byte wordBuffer[] = new byte[8];
        buffer.readBytes(wordBuffer);
        ChannelBuffer cb = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, wordBuffer);
        return cb.readLong();
    }


    /**
     * 写入命令头
     *
     * @param buffer
     */
    protected void writePacketHead(ChannelBuffer buffer) {
        // The first four header bytes are written as zero: two single bytes and then a short.
        // These are the positions MsgDecoder reads as the check code (offset 1) and the packet
        // size (offsets 2–3). The main and sub IDs follow, so both must be set before pack calls
        // this method.
        buffer.writeByte(0);
        buffer.writeByte(0);
        buffer.writeShort(0);
        L.D("发送消息----主命令：" + mainCmdID + "，子命令：" + subCmdID);
        buffer.writeBytes(HighLowByteConvert.toLH(mainCmdID));
        buffer.writeBytes(HighLowByteConvert.toLH(subCmdID));
    }

    /**
     * short型整数
     *
     * @param data
     * @param buffer
     */
    protected void writeShort(short data, ChannelBuffer buffer) {
        buffer.writeBytes(HighLowByteConvert.toLH(data));
    }

    /**
     * int型整数
     *
     * @param data
     * @param buffer
     */
    protected void writeInt(int data, ChannelBuffer buffer) {
        buffer.writeBytes(HighLowByteConvert.toLH(data));
    }

    /**
     * DWORD型整数
     *
     * @param data
     * @param buffer
     */
    protected void writeDWORD(int data, ChannelBuffer buffer) {
        buffer.writeInt(HighLowByteConvert.lIntToDWORD(data));
    }
}
