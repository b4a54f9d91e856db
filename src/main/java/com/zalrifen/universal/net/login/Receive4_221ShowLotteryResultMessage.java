/*
 * Decodes a lottery-draw result into static fields: the remaining lottery count, the win status,
 * the prize number and a fixed table of nine prize entries, plus a score bonus. The fields are
 * parsed on the calling thread. The posted runnable then plays the hall lottery dialog's
 * animation, adds the bonus to the player's score, recomputes the level and refreshes the header.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_221ShowLotteryResultMessage extends Message {
    long tmp;
    public static long lUserOwnLotteryCount;
    static int dwIsWinStatus;
    /**
     * Holds 5 until the first result arrives; after that it holds the server's prize number minus
     * one.
     */
    public static int dwPrizeNumber = 5;
    public static TagLotteryLevelInfoParamter[] tagLotteryLevelInfoParamters;
    int addScore = 0;

    String szMobileCode;
    /**
     * QQ号码
     */
    String szQQCode;

    @Override
    public ChannelBuffer pack() {
        return null;
    }

    @Override
    public void handle(ChannelBuffer buffer, Channel channel) {
        tmp = this.readLONGByCPlusPlus(buffer);
        lUserOwnLotteryCount = readLONGByCPlusPlus(buffer);
        L.D("lUserOwnLotteryCount:" + lUserOwnLotteryCount);
        dwIsWinStatus = readWORDByCPlusPlus(0, buffer);
        L.D("dwIsWinStatus:" + dwIsWinStatus);
        // Stored one lower than sent: a server value of 3 is kept as 2, and the log adds the one
        // back.
        dwPrizeNumber = readWORDByCPlusPlus(0, buffer) - 1;
        L.D("dwPrizeNumber:" + (dwPrizeNumber + 1));
        szMobileCode = readTCharByCPlusPlus(32, buffer).trim();
        szQQCode = readTCharByCPlusPlus(32, buffer).trim();

        addScore = readLONGByCPlusPlus(buffer);

        // A new nine-entry table replaces the static one on every result, so code holding the old
        // array keeps its old entries.
        tagLotteryLevelInfoParamters = new TagLotteryLevelInfoParamter[9];
        for (int i = 0; i < 9; i++) {
            tagLotteryLevelInfoParamters[i] = new TagLotteryLevelInfoParamter();
            tagLotteryLevelInfoParamters[i].dwPrizeNumber = readWORDByCPlusPlus(
                    0, buffer);
            tagLotteryLevelInfoParamters[i].szPrizeName = readTCharByCPlusPlus(
                    32, buffer).trim().replaceAll(" ", "");
            // Two bytes between the name and the count are skipped, keeping the count and memo
            // aligned.
            buffer.skipBytes(2);
            tagLotteryLevelInfoParamters[i].lPrizeCount = readLONGByCPlusPlus(buffer);
            tagLotteryLevelInfoParamters[i].szgiftMEMO = readTCharByCPlusPlus(
                    500, buffer).trim();
            L.D("recieve tagLotteryLevelInfoParamter" + i + "...");
            L.D("dwPrizeNumber:"
                    + tagLotteryLevelInfoParamters[i].dwPrizeNumber);
            L.D("szPrizeName:" + tagLotteryLevelInfoParamters[i].szPrizeName);
            L.D("lPrizeCount:" + tagLotteryLevelInfoParamters[i].lPrizeCount);
            L.D("szgiftMEMO:" + tagLotteryLevelInfoParamters[i].szgiftMEMO);
        }
        L.D("Receive4_4221ShowLotteryResultMessage over...");

        Handler mainHandler = new Handler(SceneMgr.getInstance().getCurScene()
                .getAct().getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                DialogUtil.dismissWaitDialog();
                HallScene hs = (HallScene) SceneMgr.getInstance().getScene(
                        SceneMgr.Hall);
                hs.lotteryDlg.showAnim();
                /**add lScore to myself**/
                PlayerManager.getInstatnce().getMyself().lScore += addScore;
                // The level is recomputed after the score bonus above is added, so it reflects the
                // new total.
                PlayerManager.getInstatnce().getMyself().ZjdLevel = GameLevelDangWei.countMySelfGameLevel();
                hs.updateHead();
            }
        });

    }

    /**
     * One entry of the nine-entry prize table: level, name, count and description. It is an inner
     * class, so each instance is tied to the message that created it.
     */
    public class TagLotteryLevelInfoParamter {
        /**
         * 奖项级别
         */
        public int dwPrizeNumber;
        /**
         * 奖品名称
         */
        public String szPrizeName;
        /**
         * 获奖数量
         */
        public int lPrizeCount;
        /**
         * 奖品描述
         */
        public String szgiftMEMO;
    }

}
