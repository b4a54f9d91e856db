package com.zalrifen.universal.net;

import com.zalrifen.universal.net.game.Send1_2GRLoginByUserIDMessage;
import com.zalrifen.universal.net.login.Send1_1GPLoginByAccountsMessage;
import com.zalrifen.universal.net.login.Send1_208PhoneEmailMessage;
import com.zalrifen.universal.net.login.Send1_3RegisterMessage;
import com.zalrifen.universal.net.login.Send1_5GetPasswordMessage;
import com.zalrifen.universal.net.login.Send1_7LoginPeiZhiMessage;
import com.zalrifen.universal.net.login.Send4_220ApplyLotteryInfo;
import com.zalrifen.universal.net.login.Send4_221ApplyLotteryResult;
import com.zalrifen.universal.net.login.Send4_222UploadUserLotteryInfo;
import com.zalrifen.universal.net.login.Send4_228RegPhoneMessage;
import com.zalrifen.universal.net.login.Send4_400GiveGoldMessage;
import com.zalrifen.universal.net.login.Send4_410RechargeMessage;
import com.zalrifen.universal.net.login.Send4_451GetchargeMessage;
import com.zalrifen.universal.net.login.Send4_454RechargeOfCardMessage;
import com.zalrifen.universal.net.login.Send4_456HuoDongPeiZhiMessage;
import com.zalrifen.universal.net.login.Send4_457CMD_GP_CZORDERMessage;
import com.zalrifen.universal.net.login.send4_210_RequestFriendsMessage;
import com.zalrifen.universal.net.login.send4_211_UpdateFriendsMessage;
import com.zalrifen.universal.net.login.send4_212_SendFriendsMessage;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.EnumFlagUtil;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.NetCommun;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

/**
 * 网络客户端：每次请求新建一条到登录服务器（LOGIN_IP:9001）或游戏服务器（GAME_IP:GAME_PORT）的连接，
 * 连接成功后发送一条消息，回复由 MsgHandler 按 Config.curServerType 分发。
 */
public class GameClient {

	/**
	 * The login server's fixed port, used by every request that goes to LOGIN_IP.
	 */
	public static final int LOGIN_PORT = 9001;
	/** 登录服务器地址（域名解析后的 IP） */
	public static String LOGIN_IP;
	public static String GAME_IP;
	public static int GAME_PORT;
	/** 登录服务器设置：指向本机 */
	public static String WAN10000KL_LOGIN_IP = "localhost";
	public static String WAN44_LOGIN_IP = "127.0.0.1";
	public static String LAN_LOGIN_IP = "127.0.0.1";
	/** 登录完成后进入哪个界面：老用户进大厅，新用户进注册成功界面 */
	public static EnumFlagUtil.LoginFinishState loginFinishState;

	private static GameClient instance;

	/**
	 * Set as soon as a game connect starts, before it completes. MsgHandler only accepts frames
	 * from this channel.
	 */
	public Channel gameChannel;
	public boolean isConnectGameServer;
	/**
	 * Holds only the latest login connection. A new login request replaces the reference without
	 * closing the earlier channel.
	 */
	private Channel loginChannel;
	private ClientBootstrap bootstrap;
	private GameServerMessageFactory gsFactory = new GameServerMessageFactory();

	public static GameClient getInstance() {
		if (instance == null)
			instance = new GameClient();
		return instance;
	}

	/**
	 * Builds the bootstrap once; later calls return at once. This must run before any connect,
	 * which uses the bootstrap.
	 */
	public void onCreate() {
		if (bootstrap != null)
			return;
		// Two cached pools for Netty's boss and worker threads; threads are created as needed.
		bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(
				Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
		bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
			@Override
			public ChannelPipeline getPipeline() throws Exception {
				// Every channel gets a fresh pipeline, so no handler instance is shared between
				// connections.
				return Channels.pipeline(new MsgDecoder(), new MsgEncoder(), new MsgHandler());
			}
		});
		// Small request frames go out at once, without Nagle batching.
		bootstrap.setOption("tcpNoDelay", true);
		// An attempt still unconnected after 10 s fails and reaches the listener as an
		// unsuccessful future.
		bootstrap.setOption("connectTimeoutMillis", 10000);
	}

	public GameServerMessageFactory getGSFactory() {
		return gsFactory;
	}

	/**
	 * 建立连接，每条连接带一个新的 NetCommun（加解密状态）；连上后依次发送 msgs。
	 * 不在此等待连接完成，因为游戏服重连会在 Netty 的 I/O 线程里调用。
	 * 游戏连接在发送前就记为 gameChannel：回复可能在本方法返回前到达，而 MsgHandler 只收 gameChannel 的帧。
	 */
	private Channel connect(String ip, int port, boolean game, final Message... msgs) {
		ChannelFuture future = bootstrap.connect(new InetSocketAddress(ip, port));
		Channel channel = future.getChannel();
		channel.setAttachment(new NetCommun());
		if (game) {
			gameChannel = channel;
		}
		future.addListener(new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture f) throws Exception {
				if (f.isSuccess()) {
					for (Message msg : msgs) {
						// Messages are written in argument order on this one connection, and only
						// once it is connected.
						f.getChannel().write(msg.pack());
					}
				} else if (f.getChannel() != gameChannel) {
					// 游戏服务器的连接失败由 MsgDecoder 处理
					L.D("连接登录服务器失败");
					SceneMgr.getInstance().connectSocket();
				}
			}
		});
		return channel;
	}

	private void connectLoginServer(String ip, int port, Message... msgs) {
		// Global and set before connecting. Replies are dispatched by the latest connect call, not
		// by the connection they arrive on.
		Config.curServerType = EnumFlagUtil.ServerType.LoginServer;
		loginChannel = connect(ip, port, false, msgs);
	}

	public void connectGameServer(String ip, int port) {
		Config.curServerType = EnumFlagUtil.ServerType.GameServer;
		isConnectGameServer = true;
		// The user-ID login is the only message sent here. Later game traffic goes through
		// sendMessageToGameServer.
		connect(ip, port, true, new Send1_2GRLoginByUserIDMessage());
	}

	public void connectNormalLoginServer(String account, String password) {
		// Set before the connect so it is in place by the time the reply arrives.
		loginFinishState = EnumFlagUtil.LoginFinishState.OldUser;
		connectLoginServer(LOGIN_IP, LOGIN_PORT, new Send1_1GPLoginByAccountsMessage(account, password));
	}

	public void connectRegisterServer(String ip, int port, short wFaceID, byte cbGender,
			String name, String pwd, String city, String device) {
		loginFinishState = EnumFlagUtil.LoginFinishState.NewUser;
		connectLoginServer(ip, port, new Send1_3RegisterMessage(wFaceID, cbGender, name, pwd, city, device));
	}

	public void connectGetPasswordServer(String ip, int port, String uname, String udevice) {
		connectLoginServer(ip, port, new Send1_5GetPasswordMessage(uname, udevice));
	}

	/** 登录配置与活动配置：回复 1/7、4/456 与各游戏的 1/456 */
	public void connectGetHDCI(String ip, int port) {
		connectLoginServer(ip, port, new Send1_7LoginPeiZhiMessage(), new Send4_456HuoDongPeiZhiMessage());
	}

	public void connectPhoneEmailServer(String ip, int port, long uId, String phone, String email) {
		connectLoginServer(ip, port, new Send1_208PhoneEmailMessage(uId, phone, email));
	}

	public void connectGetchargeServer(String ip, int port, long uID, int type, String tel) {
		connectLoginServer(ip, port, new Send4_451GetchargeMessage(uID, type, tel));
	}

	public void connectGiveGoldServer(String ip, int port, long uID, int value, String name) {
		connectLoginServer(ip, port, new Send4_400GiveGoldMessage(uID, value, name));
	}

	public void connectRegPhone(String ip, int port, long uID, String mobile) {
		connectLoginServer(ip, port, new Send4_228RegPhoneMessage(uID, mobile));
	}

	public void connectRechargeCardServer(String ip, int port, long uID, byte type, int fee,
			String cardNo, String cardPwd) {
		connectLoginServer(ip, port, new Send4_454RechargeOfCardMessage(uID, type, fee, cardNo, cardPwd));
	}

	public void connectRechargeServer(String ip, int port, long uID, String cardNo, String cardPwd) {
		connectLoginServer(ip, port, new Send4_410RechargeMessage(uID, cardNo, cardPwd));
	}

	public void connectSDKRechargeServer(String ip, int port, int uID, String payName, int money) {
		connectLoginServer(ip, port, new Send4_457CMD_GP_CZORDERMessage(uID, payName, money));
	}

	public void connectApplyLotteryInfo(String ip, int port) {
		connectLoginServer(ip, port, new Send4_220ApplyLotteryInfo());
	}

	public void connectApplyLotteryResult(String ip, int port) {
		connectLoginServer(ip, port, new Send4_221ApplyLotteryResult());
	}

	public void connectUploadUserLotteryInfo(String ip, int port, String mobile, String qq) {
		connectLoginServer(ip, port, new Send4_222UploadUserLotteryInfo(mobile, qq));
	}

	public void connectUpdateFriendsLoginServer() {
		connectLoginServer(LOGIN_IP, LOGIN_PORT, new send4_211_UpdateFriendsMessage());
	}

	public void connectRequestFriendsLoginServer() {
		connectLoginServer(LOGIN_IP, LOGIN_PORT, new send4_210_RequestFriendsMessage());
	}

	public void connectSendFriendsMessage(String mobile) {
		connectLoginServer(LOGIN_IP, LOGIN_PORT, new send4_212_SendFriendsMessage(mobile));
	}

	/**
	 * Writes without checking the channel, unlike sendMessageToGameServer.
	 */
	public void sendMessage(Channel channel, Message msg) {
		channel.write(msg.pack());
	}

	public void sendMessageToGameServer(Message msg) {
		// With no connected game channel, the message is dropped without notice.
		if (gameChannel != null && gameChannel.isConnected()) {
			gameChannel.write(msg.pack());
		}
	}

	/** 关闭当前的连接 */
	public void disConnect() {
		// Closes only the latest login channel and the game channel. Both fields still hold the
		// closed channels afterwards.
		if (loginChannel != null) {
			loginChannel.close();
		}
		if (gameChannel != null) {
			gameChannel.close();
		}
	}
}
