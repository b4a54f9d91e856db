/*
 * Holds the static codes the client's networking uses: two web addresses, short command values
 * with MDM_ main codes and the SUB_ codes grouped after them, a few DBR_ result codes, and int
 * user-state values. Nothing is computed; other classes read the fields directly. Numbers repeat
 * across groups (100, 101 and 102 alone appear under many names), so a value identifies a command
 * only within its group. Two constants with equal values also cannot both be case labels of one
 * switch, because Java rejects duplicate labels.
 */
package com.zalrifen.universal.utils;

public class NetCommand {
	

	// 论坛地址
	public static final String bbs_zjindao = "http://bbs.cardhall.example";
	// 用户协议
	public static final String yonghuxieyi_zjindao = "http://www.cardhall.example/Agreement.html";

	/**
	 * 网络基本交互协议
	 */	
	public static final short MDM_TASK_LOGON               = 4; 
	public static final short MDM_HEART                    = 0 ;
    public static final short MDM_GF_FRAME                 = 101;
	/**
	 * MDM_GF_GAME (100) and MDM_GF_FRAME (101) share their numbers with SUB_GF_OPTION and
	 * SUB_GF_SCENE, so the same number can act as a main or a sub code depending on its role.
	 */
	public static final short MDM_GF_GAME                  = 100;	//游戏命令码
	
	public static final short SUB_GF_OPTION                = 100;					 //游戏配置
	public static final short SUB_GF_INFO                  = 1;						 //游戏信息
	public static final short SUB_GF_SCENE                 = 101;					 //场景消息
	
	public static final short SUB_GF_LOOKON_CONTROL        = 3;					 //旁观控制
	public static final short SUB_GF_KICK_TABLE_USER       = 4;					 //踢出用户
	
	public static final short SUB_GF_MESSAGE               = 300;					 //系统消息
	public static final short SUB_GF_PlaySound             = 555;
	public static final short SUB_GF_CELL                  = 600;
	public static final short SUB_GF_USER_CONTINUE_GAME    = 558; // 玩家  再来一局

	
	/**
	 * 心跳命令
	 */
	public static final short SUB_HEART                    = 1;
	/**
	 * Declared int, unlike the short codes around it, as are MDM_GR_SERVER_INFO and the User_
	 * states. Comparing it with a short still works by widening, but passing it where a short
	 * parameter is expected needs an explicit cast.
	 */
	public static final int   SUB_CS_SERVER_ONLINE_COUNT   = 3 ;
	
		/**
	 * 房间的一些协议
	 */
	
	public static final short MDM_GR_LOGON                       = 1;										//登录信息
			/**********下面是游戏服务器的行为命令。**********/
				public static final short SUB_GR_LOGON_USERID                 = 2;                       	      //I D 登录
				/**
				 * In this login group the request codes are 1 and 2, while the replies (error,
				 * success, finish) use 100 to 102.
				 */
				public static final short SUB_GR_LOGON_ACCOUNTS               = 1;                                  //帐号登录
				public static final short SUB_GR_LOGON_FINISH                 = 102;                                  //登录完成
				public static final short SUB_GR_LOGON_ERROR                  = 101;                                //登录错误
				public static final short SUB_GR_LOGON_SUCCESS                = 100;                                //登录成功
	/**
	 * MDM_GR_USER is 2 like MDM_GP_SERVER_LIST, and MDM_GR_LOGON equals MDM_GP_LOGON (1), so GR
	 * and GP main codes overlap and cannot be told apart by value alone.
	 */
	public static final short MDM_GR_USER                         = 2;           //用户信息
			/*************下面是客户端的用户请求命令及服务器的回应命令****************/
				public static final short SUB_GR_USER_SIT_REQ                  = 1 ;   //用户请求坐下
				public static final short SUB_GR_USER_LOOKON_REQ               = 2 ;   //用户请求旁观
				public static final short SUB_GR_USER_STANDUP_REQ              = 3 ;   //用户请求起来
				public static final short SUB_GR_USER_LEFT_GAME_REQ            = 4 ;   //回到大厅
				public static final short SUB_GR_SIT_FAILED                    = 103 ; //坐下失败
	public static final short MDM_GR_INFO                         = 3;		//房间信息
	public static final short MDM_GR_STATUS                       = 4;		//状态信息
	public static final short MDM_GR_SYSTEM                       = 10;
			/*************下面是服务器命令***************/
	public static final int MDM_GR_SERVER_INFO                  = 11;            //房间信息

	//用户状态
	public static final int User_Null		= 0;		//没有状态	
	/**
	 * User states run from 0 to 8 with no gaps or repeats, so each status number maps to exactly
	 * one constant.
	 */
	public static final int User_Free		= 1;		//站立状态
	public static final int User_Sit		= 2;		//坐下状态
	public static final int User_Ready		= 3;		//同意状态
	public static final int User_Lookon		= 4;		//旁观状态
	public static final int User_Play		= 5;		//游戏状态
	public static final int User_Offline  	= 6;		//断线
	public static final int User_AgainGame	= 7;		//再来一局
	public static final int User_Left	  	= 8;		//离开
	/////////////////大厅
	public static final short MDM_GP_LOGON = 1;
		/********下面是客户端行为命令*****************/
		public static final short SUB_GP_LOGON_ACCOUNTS    = 1;  //ACCOUNTS
		public static final short SUB_GP_LOGON_USERID      = 2;
		public static final short SUB_GP_REGISTER_ACCOUNTS = 3;  //注册帐号
		/**
		 * SUB_REG_PHONE has the same value, 208, as SUB_GR_PHONE_EMAIL at the end of the class.
		 */
		public static final short SUB_REG_PHONE            = 208;  //注册帐号
		public static final short SUB_GP_READ_FRI_FINISH   = 211;  //读取成功
		public static final short SUB_GP_REQUEST_FIREND    = 210;  //发送请求
		public static final short SUB_GP_RE_SEARCH_FIREND  = 212;  //请求数据
		public static final short SUB_GP_UPDATE_FIREND     = 213;
		public static final short SUB_GP_UPDATE_GOLD       = 214;
		public static final short SUB_GP_SEARCH_RESULT     = 215;  //Search
		public static final short SUB_GP_SMSMESSAGE        = 216;  //smsmessage
		public static final short SUB_GP_APPLYLOTTERYINFO      = 220;
		public static final short SUB_GP_APPLYLOTTERYRESULT    = 221;
		public static final short SUB_GP_UPLOADUSERLOTTERYINFO = 222;
		public static final short SUB_GP_SYSTEM_VERSION    = 4;  //system_version
		public static final short SUB_GP_LOGON_HD_CI       = 7;  //版本用户消息
		/**
		 * SUB_TASK_LOGON equals SUB_GP_TASKINFOR (452), and SUB_TASK_FINISH equals
		 * SUB_GR_START_GAME_INFO (411).
		 */
		public static final short SUB_TASK_LOGON           = 452;  // 任务登录
		public static final short SUB_TASK_FINISH          = 411;  // 任务进行中
	public static final short MDM_GP_SERVER_LIST    = 2;
		public static final short SUB_GP_LIST_TYPE             = 100;
		public static final short SUB_GP_LIST_KIND             = 101;
		public static final short SUB_GP_LIST_STATION          = 102;
		public static final short SUB_GP_LIST_SERVER           = 103;
	/**
	 * SUB_GP_LIST_FINISH and SUB_GP_LIST_CONFIG continue the server-list run from 100 to 105,
	 * while the login replies just below reuse 100 to 102.
	 */
	public static final short SUB_GP_LIST_FINISH           = 104;
	public static final short SUB_GP_LIST_CONFIG           = 105;
		/**********下面是登陆服务器返回消息类型***********/
	public static final short SUB_GP_LOGON_SUCCESS    = 100;
	public static final short SUB_GP_LOGON_ERROR      = 101;
	public static final short SUB_GP_LOGON_FINISH     = 102;
	

	/**
	 * 456 is also the value of SUB_GP_HUODONG, and SUB_GP_SDK takes the next value, 457.
	 */
	public static final short DBR_GR_BIGHALL_INFO = 456;			//大厅下发信息
	
	/**
	 * 用户信息
	 */
	public static final short MDM_GP_UDER              = 4;
		public static final short SUB_GP_GETCHARGE             = 451;	//获取充值信息
		public static final short SUB_GP_RECHARGECARD          = 454;
		public static final short SUB_GP_SDK				   = 457;	//SDK充值回调

	public static final short DBR_GR_GET_PASSWORD_RESULT   = 105;		// 获得保险柜数据
	public static final short DBR_GR_FIND_PASSWORD_RESULT  = 111;   //找回数据
	// 活动
	public static final short SUB_GP_HUODONG               = 456;  
	/**
	 * 房间的一些协议
	 */
		/*************客户端命令***************/
		public static final short SUB_GR_GET_PASSWORD                 = 5;  	//获取保险柜数据
	/**********下面是游戏服务器的行为命令。**********/
	public static final short SUB_GR_USER_COME  = 100;
	public static final short SUB_GR_USER_STATUS  = 101;
	public static final short SUB_GR_USER_SCORE   = 102;
	public static final short SUB_GR_USER_SORT    = 106;
	public static final short SUB_GR_USER_RIGHT   = 104;
	public static final short SUB_GR_USER_MATCH_SCORE   = 107;
	/**
	 * SUB_GR_MEMBER_INFO and SUB_GR_USER_SCORE are both 102, and SUB_GR_USER_COME shares 100 with
	 * SUB_GR_SERVER_INFO, SUB_GR_TABLE_INFO and SUB_GR_MESSAGE.
	 */
	public static final short SUB_GR_MEMBER_INFO   = 102;

	public static final short SUB_GR_USER_RULE    = 202;
	
	public static final short SUB_GR_MEMBER_ORDER  = 105; // 会员操作
	/**********下面是服务器命令***************/
	public static final short SUB_GR_SERVER_INFO = 100;						 //房间信息
	
	public static final short SUB_GR_TABLE_INFO = 100;						 //桌子信息
	/**
	 * SUB_GR_TABLE_STATUS, SUB_GR_USER_STATUS and SUB_GR_ORDER_INFO are all 101.
	 */
	public static final short SUB_GR_TABLE_STATUS = 101;
	
	
	public static final short SUB_GR_COLUMN_INFO =  103;						 //列表信息
	public static final short SUB_GR_CONFIG_FINISH =  104;					 //配置完成

	public static final short SUB_GR_USER_CHAT     = 200;
	public static final short SUB_GR_USER_WISPER   = 201;
	public static final short SUB_GR_MESSAGE = 100;	
	public static final short SUB_GR_ORDER_INFO =  101;						 //排序规则	

	/** 锁机 **/
		// 锁机
		public static final short SUB_GP_ISLANDCARD = 410;
	
	/**服务器命令**/
		// 游戏开始
		public static final short SUB_GR_GAME_MATCH_INFO = 404;

	/** 任务 **/
		public static final short SUB_GP_TASKINFOR = 452;

	/** 新手礼包 **/
		public static final short SUB_GP_GIVEGOLD = 400;
		
	/** 升级礼包 **/
		// 升级奖励
		public static final short SUB_GP_LEVELSTANDARD = 453;		//升级奖励按钮
		
	/**  约战房间  **/
		// 约战房间信息请求
		public static final short SUB_GR_GAME_MATCH_INFO_REQ = 403;
		
		// 修改房卡
		public static final short SUB_GR_MODIFY_GOLD = 402;
		
		// 开始匹配
		public static final short SUB_GR_USER_START_QUEUE_REQ = 401;
		
		// 参加约战房间
		public static final short SUB_GR_JOIN_MATCH = 400;
		
		// 被邀请
		public static final short SUB_GR_USER_INVITE = 300;
		
		// 邀请好友
		public static final short SUB_GR_USER_INVITE_REQ = 301;
		
		// 用户排名
		public static final short SUB_GR_MATCH_USER_COM = 108;
	
	/**保险柜相应**/
	public static final short SUB_GR_OK_PASSWORD_REQ        = 409;
	/**
	 * 410 is also the value of SUB_GP_ISLANDCARD in the lock group.
	 */
	public static final short SUB_GR_ERROR_PASSWORD			= 410;
	public static final short SUB_GR_SET_VIPROOM_RATE		= 408;
	
	public static final short SUB_GR_START_GAME_INFO		= 411;
	public static final short SUB_GR_END_GAME_INFO			= 412;
	public static final short SUB_GR_DRAW_VIPRATE			= 413;
	/**请求游戏***/
	public static final short SUB_GF_USER_READY            = 2;					 //用户同意
	/**
	 * With these three filling 405 to 407, the SUB_GR_ codes from SUB_GR_JOIN_MATCH (400) to
	 * SUB_GR_DRAW_VIPRATE (413) each occur exactly once.
	 */
	public static final short SUB_GR_CLIENT_READY          = 406;
	public static final short SUB_GR_CLOSE_GAME_ROOM       = 405;
	public static final short SUB_GR_CLIENT_START_GAME     = 407;
	
	/**
	 * 电话号码加邮政
	 */
	public static final short SUB_GR_PHONE_EMAIL					= 208;
}
