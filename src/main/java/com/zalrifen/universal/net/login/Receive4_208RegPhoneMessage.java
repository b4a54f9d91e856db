/*
 * Handles a phone-registration reply by decoding a little-endian error code, a score and a fixed
 * 131-byte GBK description, then updating the UI on the main thread. On error code 0 the player's
 * score and level are updated and the hall header is refreshed; in every case the description is
 * shown as a tip.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;

import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Receive4_208RegPhoneMessage extends Message {

    int lerrCode;
    String szErrorDescribe = "";
    int lScore = 0;

    @Override
    public void handle(ChannelBuffer buffer, Channel channel) {
        BaseActivity.getApp().runOnUiThread(new Runnable() {

            public void run() {
                DialogUtil.dismissWaitDialog();
            }
        });

        // Each four-byte field is copied out and rewrapped as little-endian, so readInt decodes it
        // in that order rather than the buffer's own.
        byte[] fieldBytes = new byte[4];
        buffer.readBytes(fieldBytes);
        ChannelBuffer view = ChannelBuffers.wrappedBuffer(
                ByteOrder.LITTLE_ENDIAN, fieldBytes);
        lerrCode = view.readInt();

        fieldBytes = new byte[4];
        buffer.readBytes(fieldBytes);
        view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, fieldBytes);
        lScore = view.readInt();

        byte[] describeBytes = new byte[131];
        buffer.readBytes(describeBytes);
        view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN,
                describeBytes);
        view.readBytes(describeBytes);

        try {
            // If GBK is unsupported, the description keeps its initial empty string.
            szErrorDescribe = new String(describeBytes, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The fields are set above on the calling thread and only read inside this posted
        // runnable.
        Handler mainHandler = new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                if (lerrCode == 0) {
                    PlayerManager.getInstatnce().getMyself().lScore = lScore;
                    GameLevelDangWei.countMySelfGameLevel();
                    HallScene hall = (HallScene)SceneMgr.getInstance().getScene(SceneMgr.Hall);
                    hall.updateHead();
                }
                // Surrounding whitespace and padding are trimmed and line breaks are removed, so
                // the tip shows one line.
                DialogUtil.showTipDia(szErrorDescribe.trim().replace("\n", ""));

                ((HallScene) SceneMgr.getInstance().getScene(
                        SceneMgr.Hall)).updateHead();
            }
        });
    }

    @Override
    public ChannelBuffer pack() {
        return null;
    }
}
