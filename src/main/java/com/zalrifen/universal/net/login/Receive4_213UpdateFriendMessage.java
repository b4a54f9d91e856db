/*
 * Decodes a friend-circle update into the local player from PlayerManager: six header counters,
 * then parallel per-friend arrays laid out on the wire as fixed 70-slot blocks. Only the first n
 * slots of each block are read and the rest are skipped, so every block starts at its fixed
 * offset. After parsing it calls ContactSyatem, updates the hall scene on the UI thread, and sends
 * a Send4_220ApplyLotteryInfo request on the same channel.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.firend_circle.ContactSyatem;
import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_213UpdateFriendMessage extends Message {

    /**
     * Fixed slot count of every per-friend block on the wire, and also the most friends kept.
     */
    public static final int MAX_NUM = 70;

    @Override
    public ChannelBuffer pack() {
        return null;
    }

    @Override
    public void handle(ChannelBuffer buffer, Channel channel) {

        PlayerManager.getInstatnce().getMyself().dwUserCount = readDWORDByCPlusPlus(buffer);
        L.D("朋友圈  朋友总数:" + PlayerManager.getInstatnce().getMyself().dwUserCount);
        PlayerManager.getInstatnce().getMyself().dwNewCount = readDWORDByCPlusPlus(buffer);
        L.D("朋友圈  新注册朋友总数:" + PlayerManager.getInstatnce().getMyself().dwNewCount);
        PlayerManager.getInstatnce().getMyself().lSendGold = readLONGByCPlusPlus(buffer);
        L.D("朋友圈  单次奖励金币:" + PlayerManager.getInstatnce().getMyself().lSendGold);
        PlayerManager.getInstatnce().getMyself().lSendCharge = readLONGByCPlusPlus(buffer);
        L.D("朋友圈  单次奖励话费点:" + PlayerManager.getInstatnce().getMyself().lSendCharge);
        PlayerManager.getInstatnce().getMyself().lGoldCount = readLONGByCPlusPlus(buffer);
        L.D("朋友圈  总共获取的金币奖励:" + PlayerManager.getInstatnce().getMyself().lGoldCount);
        PlayerManager.getInstatnce().getMyself().lChargeCount = readLONGByCPlusPlus(buffer);
        L.D("朋友圈  总共获取取话费点奖励:" + PlayerManager.getInstatnce().getMyself().lChargeCount);

        // Clamps the reported friend count to 0..MAX_NUM: 100 becomes 70, a negative value becomes
        // 0, and 12 stays 12.
        int n = (int) Math.min(Math.max(PlayerManager.getInstatnce().getMyself().dwUserCount, 0L), MAX_NUM);
        int i;
        // When n is 0, the friend arrays keep their earlier contents and none of the block data is
        // read.
        if (n != 0) {
            PlayerManager.getInstatnce().getMyself().bFriendFaceID = new long[n];
            PlayerManager.getInstatnce().getMyself().dwFriendAge = new long[n];
            PlayerManager.getInstatnce().getMyself().lFriendUserCharge = new long[n];
            PlayerManager.getInstatnce().getMyself().lFriendUserGold = new long[n];
            PlayerManager.getInstatnce().getMyself().szFriendAccounts = new String[n];
            PlayerManager.getInstatnce().getMyself().szFriendMobilePhone = new String[n];

            for (i = 0; i < n; i++) {
                PlayerManager.getInstatnce().getMyself().bFriendFaceID[i] = readDWORDByCPlusPlus(buffer);
                L.D("朋友圈  头像数据:" + PlayerManager.getInstatnce().getMyself().bFriendFaceID[i]);
            }
            // Skips the unused four-byte slots; with n = 3 that is 67 * 4 = 268 bytes.
            buffer.skipBytes((MAX_NUM - n) * 4);
            for (i = 0; i < n; i++) {
                PlayerManager.getInstatnce().getMyself().dwFriendAge[i] = readDWORDByCPlusPlus(buffer);
                L.D("朋友圈  通讯录朋友ID:" + PlayerManager.getInstatnce().getMyself().dwFriendAge[i]);
            }
            buffer.skipBytes((MAX_NUM - n) * 4);
            for (i = 0; i < n; i++) {
                PlayerManager.getInstatnce().getMyself().lFriendUserCharge[i] = readLONGLONGByCPlusPlus(buffer);
                L.D("朋友圈  朋友话费点:" + PlayerManager.getInstatnce().getMyself().lFriendUserCharge[i]);
            }
            // These slots are eight bytes wide, so n = 3 skips 67 * 8 = 536 bytes.
            buffer.skipBytes((MAX_NUM - n) * 8);
            for (i = 0; i < n; i++) {
                PlayerManager.getInstatnce().getMyself().lFriendUserGold[i] = readLONGLONGByCPlusPlus(buffer);
                L.D("朋友圈  朋友金币:" + PlayerManager.getInstatnce().getMyself().lFriendUserGold[i]);
            }
            buffer.skipBytes((MAX_NUM - n) * 8);

            long[] dwAccountsLen = new long[n];
            long[] dwmobphoneLen = new long[n];
            for (i = 0; i < n; i++) {
                // Lengths are capped at 32, the slot width, so the 32 - length skips below never
                // go negative.
                dwAccountsLen[i] = Math.min(readDWORDByCPlusPlus(buffer), 32L);
                L.D("朋友圈  账号长度:" + dwAccountsLen[i]);
            }
            buffer.skipBytes((MAX_NUM - n) * 4);
            for (i = 0; i < n; i++) {
                dwmobphoneLen[i] = Math.min(readDWORDByCPlusPlus(buffer), 32L);
                L.D("朋友圈  手机长度:" + dwmobphoneLen[i]);
            }
            buffer.skipBytes((MAX_NUM - n) * 4);

            for (i = 0; i < n; i++)

            {
                // A zero length leaves the entry null, and the whole 32-byte slot is skipped.
                if (dwAccountsLen[i] != 0L) {
                    PlayerManager.getInstatnce().getMyself().szFriendAccounts[i] = readTCharByCPlusPlus((int) dwAccountsLen[i], buffer).trim();
                }
                // Skipping the rest of the slot makes each entry take exactly 32 bytes, given that
                // the read consumed dwAccountsLen bytes.
                buffer.skipBytes(32 - (int) dwAccountsLen[i]);
                L.D("朋友圈  朋友昵称:" + PlayerManager.getInstatnce().getMyself().szFriendAccounts[i]);

            }

            // With n = 3 this skips 67 * 32 = 2144 bytes of unused name slots before the phone
            // block.
            buffer.skipBytes((MAX_NUM - n) * 32);
            for (i = 0; i < n; i++) {
                if (dwmobphoneLen[i] != 0L) {

                    PlayerManager.getInstatnce().getMyself().szFriendMobilePhone[i] = readTCharByCPlusPlus((int) dwmobphoneLen[i], buffer).trim();
                }
                buffer.skipBytes(32 - (int) dwmobphoneLen[i]);

            }
        }
        ContactSyatem.getInstatnce().getZJDFriend();
        BaseActivity.getApp().runOnUiThread(new Runnable() {

            public void run() {
                // Assumes the current scene is a HallScene; the cast fails otherwise.
                HallScene hs = (HallScene) SceneMgr.getInstance()
                        .getCurScene();
                // Shows the new-friend count only when it is positive, and calls updateHD only
                // when the total is below ten.
                if (PlayerManager.getInstatnce().getMyself().dwNewCount > 0) {
                    hs.showNewFreindNum();
                }
                if (PlayerManager.getInstatnce().getMyself().dwUserCount < 10) {
                    hs.updateHD();
                }
            }
        });

        // Sent only after parsing finishes, on the channel this reply arrived on.
        GameClient.getInstance().sendMessage(channel, new Send4_220ApplyLotteryInfo());
    }

}
