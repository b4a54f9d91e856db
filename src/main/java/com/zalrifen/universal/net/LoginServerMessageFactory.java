/*
 * Maps a login-server command pair (main ID, sub ID) to a new message object for that reply, or to
 * null for any pair it does not know. Each case returns directly, so a match leaves the method at
 * once. An unmatched pair reaches null either through a default branch or by dropping out of the
 * switch to the final return. Main IDs 1, 2 and 4 hold the real replies, and main 0 adds only the
 * heartbeat. Because the method is static, it needs no factory instance.
 */
package com.zalrifen.universal.net;

import com.zalrifen.universal.net.login.Receive0_1HeartMessage;
import com.zalrifen.universal.net.login.Receive1_100GPLoginSuccessMessage;
import com.zalrifen.universal.net.login.Receive1_101GPLoginErrorMessage;
import com.zalrifen.universal.net.login.Receive1_102GPLoginFinishMessage;
import com.zalrifen.universal.net.login.Receive1_105GetPasswordMessage;
import com.zalrifen.universal.net.login.Receive1_111findPasswordMessage;
import com.zalrifen.universal.net.login.Receive1_456GP_PhoneConfigResultMessage;
import com.zalrifen.universal.net.login.Receive1_7LoginPeiZhiMessage;
import com.zalrifen.universal.net.login.Receive2_103GPListServerMessage;
import com.zalrifen.universal.net.login.Receive4_208RegPhoneMessage;
import com.zalrifen.universal.net.login.Receive4_213UpdateFriendMessage;
import com.zalrifen.universal.net.login.Receive4_214UpdateGoldMessage;
import com.zalrifen.universal.net.login.Receive4_215ReceiveFriendsMessage;
import com.zalrifen.universal.net.login.Receive4_216ReceiveFriendsSmsMessage;
import com.zalrifen.universal.net.login.Receive4_220ShowLotteryInfoResultMessage;
import com.zalrifen.universal.net.login.Receive4_221ShowLotteryResultMessage;
import com.zalrifen.universal.net.login.Receive4_222UploadUserLotteryInfoResultMessage;
import com.zalrifen.universal.net.login.Receive4_400GiveGoldMessage;
import com.zalrifen.universal.net.login.Receive4_410RechargeMessage;
import com.zalrifen.universal.net.login.Receive4_451GetchargeMessage;
import com.zalrifen.universal.net.login.Receive4_453GameLevelStandardMessage;
import com.zalrifen.universal.net.login.Receive4_454RechargeCardMessage;
import com.zalrifen.universal.net.login.Receive4_456HuoDongPeiZhiMessage;
import com.zalrifen.universal.net.login.Receive4_457DBR_GP_ScoreGiftResultMessage;

/** 
 * 
 * 功能 ：登录服务器消息工厂<br/>
 */

public class LoginServerMessageFactory {
    /**
     * @param mainID 主命令
     * @param subID 子命令
     * @return 对应的消息，没有对应时为null
     */
    public static Message getMessage(int mainID, int subID) {
        // Main IDs other than 0, 1, 2 and 4 match no case and go straight to the final return
        // null.
        switch (mainID) {
            case 0: {
                // Case 0 has no break, so every other sub ID runs into case 1's switch. For
                // example, (0, 100) returns Receive1_100GPLoginSuccessMessage just as (1, 100)
                // does. By contrast, (0, 5) matches nothing there and ends as null.
                if (subID == 1) { //心跳
                    return new Receive0_1HeartMessage();
                }
            }
            // 其他子命令继续按主命令1处理
            case 1: {
                // This switch has no default, so an unmatched sub ID drops out to the break below
                // and then to the final return null.
                switch (subID) {

                    case 7: { //登录配置
                        return new Receive1_7LoginPeiZhiMessage();
                    }

                    case 100: {
                        return new Receive1_100GPLoginSuccessMessage();
                    }

                    case 101: {
                        return new Receive1_101GPLoginErrorMessage();
                    }

                    case 102: {
                        return new Receive1_102GPLoginFinishMessage();
                    }
                    case 105: { //获取密码
                        return new Receive1_105GetPasswordMessage();
                    }
                    case 111: { //找回密码
                        return new Receive1_111findPasswordMessage();
                    }
                    // Sub 456 under main 1 gives the phone-config result, while the same sub ID
                    // under main 4 gives the activity-config message; the main ID decides which.
                    case 456: { //返回手机配置
                        return new Receive1_456GP_PhoneConfigResultMessage();
                    }
                }
            }
            // This break keeps unmatched sub IDs of mains 0 and 1 out of case 2. Without it, (1,
            // 103) would return Receive2_103GPListServerMessage.
            break;
            case 2:
                // Case 2 needs no break, because every path through its switch returns: the server
                // list for sub 103, or null for anything else.
                switch (subID) {
                    case 103:{
                        return new Receive2_103GPListServerMessage();
                    }
                    default:
                        return null;
                }


            case 4:
            {
                // The case labels are not in numeric order (457, 400 and 410 come before 220),
                // which has no effect because every label is distinct.
                switch (subID) {
                    case 208:{//注册手机号
                        return new Receive4_208RegPhoneMessage();
                    }
                    case 213://添加好友
                    {
                        return new Receive4_213UpdateFriendMessage();
                    }
                    case 214://更新赠送的金币
                    {
                        return new Receive4_214UpdateGoldMessage();
                    }
                    case 215://查询所有好友
                    {
                        return new Receive4_215ReceiveFriendsMessage();
                    }
                    case 216://查询需要接受好友赠送的所有好友
                    {
                        return new Receive4_216ReceiveFriendsSmsMessage();
                    }
                    case 457://领取金币界面显示抽奖结果
                    {
                        return new Receive4_457DBR_GP_ScoreGiftResultMessage();
                    }
                    case 400://赠送金币与兑换奖券
                    {
                        return new Receive4_400GiveGoldMessage();
                    }
                    case 410://充值
                    {
                        return new Receive4_410RechargeMessage();
                    }
                    case 451:{ //获取充值金额
                        return new Receive4_451GetchargeMessage();
                    }
                    case 454:{ //充值卡充值
                        return new Receive4_454RechargeCardMessage();
                    }
                    case 456:{  //活动配置
                        return new Receive4_456HuoDongPeiZhiMessage();
                    }
                    case 220: {//查询用户获奖信息结果
                        return new Receive4_220ShowLotteryInfoResultMessage();
                    }
                    case 221: {//查询用户获奖信息
                        return new Receive4_221ShowLotteryResultMessage();
                    }
                    case 222: {//上传用户获奖信息结果
                        return new Receive4_222UploadUserLotteryInfoResultMessage();
                    }
                    case 453: { // 游戏等级标准积分
                        return new Receive4_453GameLevelStandardMessage();
                    }
                    // For main 4, an unknown sub ID returns null here without reaching the end of
                    // the method.
                    default:
                        return null;
                }

            }

        }
        // Reached by unknown main IDs and by unmatched sub IDs of mains 0 and 1.
        return null;
    }
}
