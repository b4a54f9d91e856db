/*
 * Maps a game-server command pair (main ID, sub ID) to a new, empty instance of the message class
 * for that command, or to null when the pair is not listed. Nested switches choose first on the
 * main ID and then on the sub ID, and each match assigns one object to msg. Every call creates a
 * new object, so no message instance is shared between packets. Unlike LoginServerMessageFactory,
 * getMessage here is an instance method, so a factory object is needed before it can be called.
 */
package com.zalrifen.universal.net;

import com.zalrifen.universal.net.game.Receive100_407NullSubGRClientStartGameMessage;
import com.zalrifen.universal.net.game.Receive100_411TaskFinishMessage;
import com.zalrifen.universal.net.game.Receive100_600CMDCellMessage;
import com.zalrifen.universal.net.game.Receive100_601CMDEXPRESSIONMessage;
import com.zalrifen.universal.net.game.Receive101_100CMDGFOptionMessage;
import com.zalrifen.universal.net.game.Receive101_101CMDSStatusFreeMessage;
import com.zalrifen.universal.net.game.Receive101_300GameInforMessage;
import com.zalrifen.universal.net.game.Receive10_100GameInforMessage;
import com.zalrifen.universal.net.game.Receive11_3ServerOnLineCountMessage;
import com.zalrifen.universal.net.game.Receive1_101GRLogonErrorMessage;
import com.zalrifen.universal.net.game.Receive1_102GRLoginFinishMessage;
import com.zalrifen.universal.net.game.Receive2_100GRUserComeMessage;
import com.zalrifen.universal.net.game.Receive2_101GRUserStatus;
import com.zalrifen.universal.net.game.Receive2_102GRUserScore;
import com.zalrifen.universal.net.game.Receive2_103_GRSitFailed;
import com.zalrifen.universal.net.game.Receive3_100RoomInforMessage;
import com.zalrifen.universal.net.game.Receive4_100GRTableInfoMessage;
import com.zalrifen.universal.net.login.Receive0_1HeartMessage;

/**
 * 
 * 功能 ：游戏服务器消息工厂<br/>
 */

public class GameServerMessageFactory {
	/**
	 * Any pair that no case lists leaves msg as null, for example (3, 101) or (12, 100).
	 */
	public Message getMessage(int mainID, int subID) {
        Message msg = null;
        switch (mainID) {
            case 0: {
                switch (subID) {
                    //心跳
                    case 1:{
                        // The heartbeat class is imported from the login package, so main 0 / sub
                        // 1 gives the same message type as the login factory does for that pair.
                        msg = new Receive0_1HeartMessage();
                    }break;
                    default:
                        break;
                }
            }break;
            case 1:{
                switch (subID) {
                    //登陆失败
                    case 101:{
                        msg = new Receive1_101GRLogonErrorMessage();
                    }break;
                    case 102:{
                        msg = new Receive1_102GRLoginFinishMessage();
                    }break;
                    default:
                        break;
                }
            }break;
            // The break for main 2 sits after the closing brace of the inner block rather than
            // inside it; the effect is the same, and control leaves the outer switch after any sub
            // ID.
            case 2: {
                switch (subID) {
                    //玩家进入服务
                    case 100:{
                        msg = new Receive2_100GRUserComeMessage();
                    }break;
                    //用户状态
                    case 101:
                    {
                        msg = new Receive2_101GRUserStatus();
                    }break;
                    case 102:
                    {
                        msg = new Receive2_102GRUserScore();
                    } break;
                    //用户坐下失败
                    case 103:{
                        msg = new Receive2_103_GRSitFailed();
                    }break;
                    default:
                        break;
                }
            }
            break;
            case 3: {
                // This inner switch has no default branch, as is also true for mains 4, 10 and
                // 101, so an unknown sub ID falls out of it and msg stays null.
                switch (subID) {
                    case 100:
                    {
                        msg = new Receive3_100RoomInforMessage();
                    } break;
                }
            } break;
            case 4: {
                switch (subID) {
                    case 100:
                    {
                        msg = new Receive4_100GRTableInfoMessage();//桌子信息
                    } break;

                }

            }  break;
            case 10:
            {
                switch (subID) {
                    case 100: {
                        msg = new Receive10_100GameInforMessage();//牌桌等基本信息
                    } break;
                }
            } break;
            case 11: {
                switch (subID) {
                    case 3:
                    {
                        msg = new Receive11_3ServerOnLineCountMessage();
                    } break;
                    default:
                        break;
                }
            } break;
            // This case has no braces, so the break after its inner switch is what stops it.
            // Without that break, (100, 100) would match nothing here, continue into case 101, and
            // come back as a Receive101_100CMDGFOptionMessage.
            case 100:
                switch (subID) {
                    case 407: {
                        msg = new Receive100_407NullSubGRClientStartGameMessage();
                    }break;
                    //任务完成信息
                    case 411:{
                        msg = new Receive100_411TaskFinishMessage();
                    }break;
                    //普通道具
                    case 600: {
                        msg = new Receive100_600CMDCellMessage();
                    }break;
                    case 601:{
                        msg = new Receive100_601CMDEXPRESSIONMessage();
                    }break;
                    default:
                        break;
                }
                break;
            case 101:
            {
                switch (subID) {
                    case 100: {
                        msg = new Receive101_100CMDGFOptionMessage();
                    } break;
                    case 101: {
                        msg = new Receive101_101CMDSStatusFreeMessage();
                    } break;
                    case 300: {
                        msg = new Receive101_300GameInforMessage();
                    } break;
                }
            } break;

            }
        // Both branches return msg unchanged, so the result is null exactly when no case matched.
        if(msg!=null){

            return msg;
        }else{

        	return null;
        }
    }
}
