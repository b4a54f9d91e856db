/*
 * Handles a lottery-info reply: it posts the wait-dialog dismissal to the main looper, then reads
 * two LONG fields and discards the first. A positive lottery count opens the hall's lottery
 * dialog, but only while the current scene is a HallScene.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;
import android.util.Log;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_220ShowLotteryInfoResultMessage extends Message {
    long tmp;
    long lUserOwnLotteryCount;

    @Override
    public ChannelBuffer pack() {
        return null;
    }

    @Override
    public void handle(ChannelBuffer buffer, Channel channel) {
        Handler mainHandler = new Handler(SceneMgr.getInstance().getCurScene()
                .getAct().getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                DialogUtil.dismissWaitDialog();
            }
        });
        tmp = readLONGByCPlusPlus(buffer);
        lUserOwnLotteryCount = readLONGByCPlusPlus(buffer);
        L.D("lUserOwnLotteryCount:" + lUserOwnLotteryCount);

        // Unlike the dismissal, showLotteryDlg is called directly from handle instead of being
        // posted to the main looper.
        if (lUserOwnLotteryCount > 0 && SceneMgr.getInstance().getCurScene() instanceof HallScene) {
            Log.e("收到消息", "220的消息0");
            // The hall is fetched by its scene id rather than taken from the current scene checked
            // above.
            HallScene hs = (HallScene) SceneMgr.getInstance().getScene(
                    SceneMgr.Hall);
            hs.showLotteryDlg();
        } else {
            Log.e("收到消息", "220的消息1");
        }
    }
}
