/*
 * Holds one user's profile, seating, score and settings values as public fields that callers fill
 * and read directly, with no checks or behaviour beyond a text dump. PlayerManager stores these
 * objects by dwUserID and Table stores them by chair, so the same instance can be reached from
 * both places, and an edit made through one is then seen through the other. wTableID and wChairID
 * start at 65535, the value RoomManager.getCurTable treats as not seated at any table. toString
 * builds a labelled multi-line listing of some of the fields for logging.
 */
package com.zalrifen.universal.obj;

public class Player {
	/**
	 * Codes for cbGender, matching its 1 and 2 values.
	 */
	public final static int BOY = 1;
	public final static int GIRL = 2;

	/**
	 * 头像索引
	 */
	public int wFaceID;
	/**
	 * 用户 I D
	 */
	public long dwUserID;
	/**
	 * 游戏 I D
	 */
	public long dwGameID;
	/**
	 * 社团索引
	 */
	public long dwGroupID;
	/**
	 * 用户的权限
	 */
	public long dwUserRight;
	/**
	 * 用户的魅力
	 */
	public int lLoveliness;
	/**
	 * 管理权限
	 */
	public long dwMasterRight;
	/**
	 * 用户性别 1为男,2为女
	 */
	public int cbGender;
	/**
	 * 会员等级
	 */
	public int cbMemberOrder;
	/**
	 * 管理等级
	 */
	public int cbMasterOrder;
	/**
	 * 桌子号码
	 */
	public int wTableID = 65535;
	/**
	 * 椅子位置
	 */
	public int wChairID = 65535;
	/**
	 * 用户状态
	 */
	public int cbUserStatus;

	/**
	 * 用户积分信息--名次
	 */
	public int wSortID;
	/**
	 * 用户积分信息--用户分数
	 */
	public int lScore;
	/**
	 * 用户积分信息--用户金蛋
	 */
	public int lGoldEggs;
	/**
	 * 用户积分信息--用户威望
	 */
	public int lWeiWang;
	/**
	 * 用户积分信息--周排名
	 */
	public int lWeekMingci;
	/**
	 * 用户积分信息--周胜
	 */
	public int lWeekWinCount;
	public int lGoldCount;
	public int lChargeCount;
	public int localScore;
	/**
	 * 用户积分信息--存储金币
	 */
	public int lInsureScore;
	/**
	 * 用户积分信息--胜利盘数
	 */
	public int lWinCount;
	/**
	 * 用户积分信息--失败盘数
	 */
	public int lLostCount;
	/**
	 * 用户积分信息--和局盘数
	 */
	public int lDrawCount;
	/**
	 * 用户积分信息--断线数目
	 */
	public int lFleeCount;
	/**
	 * 用户积分信息--用户经验
	 */
	public int lExperience;
	/**
	 * 用户积分信息--比赛金币
	 */
	public int lMatchScore;
	/**
	 * 用户的账号
	 */
	public String szAccounts;
	/**
	 * 用户昵称
	 */
	public String szNickName;
	/**
	 * 紫金岛等级
	 */
	public String szGroupName;
	/**
	 * 用户的背景字符串 签名
	 */
	public String szDescribeString;
	/**
	 * 用户邮编
	 */
	public String szZipCode;
	/**
	 * 用户地区
	 */
	public String szDwellingPlace;

	public String[] szFriendAccounts;
	public long[] bFriendFaceID;
	public long[] dwFriendAge;
	public String[] szFriendMobilePhone;
	public long[] lFriendUserCharge;
	public long[] lFriendUserGold;

	public long sdKindID;
	public long sdServerID;

	/**
	 * 头像版本
	 */
	public long dwCustomFaceVer;
	/**
	 * Declared static, so one value is shared by every Player instance rather than kept per user.
	 */
	public static int age = 0;

	public long dwNewCount;
	public long dwUserCount;

	public int ZjdLevel;

	public int lSendCharge;
	public int lSendGold;

	/**
	 * Leaves every field at Java's zero or null default apart from wTableID and wChairID, which
	 * keep their 65535 initialisers.
	 */
	public Player() {
	}

    @Override
    public String toString() {
        // Each field goes on its own line that begins with a newline, so the result starts with a
        // line break; null strings appear as the text "null", and fields such as lWeiWang, the
        // week counts, the friend arrays and the kind and server ids are left out.
        String str = "";

        str += "\n头像索引:" + wFaceID;
        str += "\n用户 I D:" + dwUserID;
        str += "\n游戏 I D:" + dwGameID;
        str += "\n社团索引:" + dwGroupID;
        str += "\n用户权限:" + dwUserRight;
        str += "\n用户魅力:" + lLoveliness;
        str += "\n管理权限:" + dwMasterRight;
        str += "\n用户性别:" + cbGender;
        str += "\n会员等级:" + cbMemberOrder;
        str += "\n管理等级:" + cbMasterOrder;
        str += "\n桌子号码:" + wTableID;
        str += "\n椅子位置:" + wChairID;
        str += "\n用户状态:" + cbUserStatus;
        str += "\n用户积分信息--排名:" + wSortID;
        str += "\n用户积分信息--用户分数:" + lScore;
        str += "\n用户积分信息--用户金蛋:" + lGoldEggs;
        str += "\n用户积分信息--存储金币:" + lInsureScore;
        str += "\n用户积分信息--胜利盘数:" + lWinCount;
        str += "\n用户积分信息--失败盘数:" + lLostCount;
        str += "\n用户积分信息--和局盘数:" + lDrawCount;
        str += "\n用户积分信息--断线数目:" + lFleeCount;
        str += "\n用户积分信息--用户经验:" + lExperience;
        str += "\n用户积分信息--比赛金币:" + lMatchScore;
        str += "\n账号:" + szAccounts;
        str += "\n昵称:" + szNickName;
        str += "\n紫金岛等级:" + szGroupName;
        str += "\n邮编:" + szZipCode;
        str += "\n地区:" + szDwellingPlace;
        return str;
    }
}
