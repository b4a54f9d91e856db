/*
 * Drives the login screen: it binds the layout's fields and buttons, fills the account and
 * password from saved RMS values, and routes every click through one onClick that first requires a
 * network and a resolved login address. A login click checks the inputs and hands them to
 * NormalLoginAsyncTask, while register, feedback and password recovery go to another scene, an
 * activity or an async task. The announcement and online player count reach the screen through the
 * scene handler: updateUI posts What_OnlineNotice, and handleMessage reads the values from the
 * hall scene. showGPPW offers GPUserNames as a drop-down for password recovery.
 */
package com.zalrifen.universal.scene;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrifen.universal.GlobalMgr;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.async.AgainDNSProgressBarAsyncTask;
import com.zalrifen.universal.async.GetPasswordProgressBarAsyncTask;
import com.zalrifen.universal.async.NormalLoginAsyncTask;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.login.Receive1_7LoginPeiZhiMessage;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.MyTools;
import com.zalrifen.universal.utils.NetUtil;
import com.zalrifen.universal.utils.UMengUtils;
import com.zalrifen.universal.utils.VersionCodeUtil;

/**
 * 登录场景
 *
 */
public class LoginScene extends SceneAdapter implements View.OnClickListener {

	/**
	 * Account typed at the last login click, trimmed and with every space removed; static, so the
	 * value is held on the class rather than on one scene instance.
	 */
	public static String idMsg;
	public EditText account;
	public EditText password;
	Runnable runnable;
	View register, fankui;
	View login;
	TextView gonggaoText;
	TextView onlinenum;
	ImageView find_password;
	View gonggao_btn;
	/**
	 * True while the announcement text is slid out of view and hidden; each announcement click
	 * flips it.
	 */
	public boolean isShowGongGao;
	/**
	 * Account names listed by showGPPW; they must be set before that method is called.
	 */
	public String[] GPUserNames;
	private String passwordMsg;

	public LoginScene(int id, Activity act) {
		super(id, R.layout.login, act);
	}

	/**
	 * Message code that handleMessage answers by filling the announcement and the online count.
	 */
	private final int What_OnlineNotice = 0;

	@Override
	public void release() {
		// Releases resources under the root bg view, the same view that viewScale scales.
		ResGCMgr.ReleaseOprea(act.findViewById(R.id.bg));
	}

	@Override
	public void viewScale() {
		ResViewMgr.viewScaleOprea(act.findViewById(R.id.bg), false);
	}

	@Override
	public void onClick(View v) {

		// Every action needs a network; without one, only a tip dialog is shown.
		if (!NetUtil.netIsAvailable()) {
			DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
		} else {

			// With no resolved login address, the click is not handled now: the DNS task gets the
			// clicked view and the login host, and the method returns.
			if (GameClient.LOGIN_IP == null) {
				AgainDNSProgressBarAsyncTask task = new AgainDNSProgressBarAsyncTask(v);
				task.execute(GameClient.WAN10000KL_LOGIN_IP);
				return;
			}

			int viewId = v.getId();
			if (viewId == R.id.login) { // LOGIN

				if (!NetUtil.netIsAvailable()) {
					DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
				} else {
					// Spaces are removed everywhere, not just at the ends, so "ab c" becomes
					// "abc".
					idMsg = account.getText().toString().trim().replaceAll(" ", "");// 输入框中的ID
					passwordMsg = password.getText().toString().replaceAll(" ", "");// 输入框中的密码

					// An empty account with an empty password offers the go-to-register dialog; an
					// empty account alone shows a register dialog with fixed text; an empty
					// password alone shows a tip.
					if (idMsg.length() == 0) {
						if (passwordMsg.length() == 0) {
							DialogUtil.showLoginToRegDig(R.string.login_prompt_error_noname);
						} else {
							DialogUtil.showRegisterDia("账号不能为空。");
						}
					} else {

						if (passwordMsg.length() == 0) {
							DialogUtil.showTipDia(R.string.login_prompt_error_passname);
						} else {
							// The password is stored on MainActivity before the login task starts.
							MainActivity.pwd = passwordMsg;
							NormalLoginAsyncTask task = new NormalLoginAsyncTask(idMsg, passwordMsg);
							task.execute("");
						}
					}
				}

			} else if (viewId == R.id.fankui) {
				UMengUtils.startFeedbackActivity();
			} else if (viewId == R.id.register) { // toRegister
				if (!NetUtil.netIsAvailable()) {
					DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
				} else {
					// The register notice is shown only until the saved TIMES value reads "two".
					SceneMgr.getInstance().showNextScene(SceneMgr.Register);
					if (!MyTools.loadRMS(Config.rmsName, "TIMES").equals("two")) {
						DialogUtil.showRegisterDia(R.string.register_prompt);
					}
				}

			} else if (viewId == R.id.find_password) { // 找回密码
				if (!NetUtil.netIsAvailable()) {
					DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
				} else {
					// The device ID is sent with an "M" prefix, the same form showGPPW uses.
					String udevice = DeviceInfo.getDeviceId();
					udevice = "M" + udevice;
					String uname = account.getText().toString().replaceAll(" ", "");
					// An empty field, or one of spaces only, sends "0" as the name, which asks for
					// recovery by device alone.
					if (uname.length() == 0) {
						GetPasswordProgressBarAsyncTask getPWD = new GetPasswordProgressBarAsyncTask(SceneMgr.getInstance()
								.getCurScene(), udevice, 0 + "");
						getPWD.execute(0);
						L.D("发送服务器消息，我要找回密码");
					} else {
						GetPasswordProgressBarAsyncTask getPWD = new GetPasswordProgressBarAsyncTask(SceneMgr.getInstance()
								.getCurScene(), udevice, uname);
						getPWD.execute(0);
					}
				}

			} else if (viewId == R.id.gonggao_btn // 点击公告
					|| viewId == R.id.gonggaotext) { // 点击公告
				// Hiding: the text is made invisible and slides from its place to one own width
				// left over 500 ms.
				if (!isShowGongGao) {
					isShowGongGao = true;
					gonggaoText.setVisibility(View.INVISIBLE);
					TranslateAnimation translateAnimation = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF,
							0,
							Animation.RELATIVE_TO_SELF,
							-1,
							Animation.RELATIVE_TO_SELF,
							0,
							Animation.RELATIVE_TO_SELF,
							0);
					translateAnimation.setDuration(500);
					gonggaoText.startAnimation(translateAnimation);
				} else {
					// Showing: the text slides back from one width left to its place and is made
					// visible again.
					isShowGongGao = false;
					TranslateAnimation translateAnimation = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF,
							-1,
							Animation.RELATIVE_TO_SELF,
							0,
							Animation.RELATIVE_TO_SELF,
							0,
							Animation.RELATIVE_TO_SELF,
							0);
					translateAnimation.setDuration(500);
					gonggaoText.startAnimation(translateAnimation);
					gonggaoText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	View bg, logo, center_bg;
	TextView version;

	/**
	 * @note 初始化
	 */
	@Override
	public void init() {
		// LOGO
		this.logo = act.findViewById(R.id.logo);
		this.center_bg = act.findViewById(R.id.center_bg);
		this.bg = act.findViewById(R.id.bg);
		this.fankui = act.findViewById(R.id.fankui);
		// 输入框
		this.account = (EditText) act.findViewById(R.id.account);
		// 输入框：密码
		this.password = (EditText) act.findViewById(R.id.password);
		// 按钮：注册
		this.register = act.findViewById(R.id.register);
		// 按钮：登录
		this.login = act.findViewById(R.id.login);
		// 找回密码
		this.find_password = (ImageView) act.findViewById(R.id.find_password);
		this.gonggao_btn = act.findViewById(R.id.gonggao_btn);
		this.gonggaoText = (TextView) act.findViewById(R.id.gonggaotext);
		this.version = (TextView) act.findViewById(R.id.version);
		onlinenum = (TextView) act.findViewById(R.id.onlinenum);

		find_password.setOnClickListener(this);
		register.setOnClickListener(this);
		login.setOnClickListener(this);
		fankui.setOnClickListener(this);
		gonggao_btn.setOnClickListener(this);
		gonggaoText.setOnClickListener(this);
		// Without a login address, the network resources are set up first; otherwise the
		// announcement is requested at once through updateUI.
		if (GameClient.LOGIN_IP == null) {
			GlobalMgr.initNetRes(act);
		} else {
			updateUI();
		}

		// When jumpToSmallHall is set, the passed-in credentials are saved before the saved values
		// are loaded below, so the fields show them.
		if (MainActivity.jumpToSmallHall) {
			MyTools.saveRMS(Config.rmsName, "ID", MainActivity.ogs_username);
			MyTools.saveRMS(Config.rmsName, "PASSWORD", MainActivity.ogs_password);
		}

		String savedText = MyTools.loadRMS(Config.rmsName, "ID");
		// A stored "null" string counts as no saved value.
		if (savedText.equals("null")) {
			savedText = "";
		}
		account.setText(savedText);
		account.setSelection(savedText.length());

		savedText = MyTools.loadRMS(Config.rmsName, "PASSWORD");
		if (savedText.equals("null")) {
			savedText = "";
		}
		password.setText(savedText);
		password.setTransformationMethod(PasswordTransformationMethod.getInstance());

		version.setText("v" + VersionCodeUtil.getVersionCode(getAct()));

		// Runs the callback handed in through refreshInterface, if one was given.
		if (null != runnable) {
			getAct().runOnUiThread(runnable);
		}

		// The automatic login click comes last, after the fields are filled, so onClick reads the
		// restored credentials.
		if (MainActivity.jumpToSmallHall) {

			login.performClick();
		}
	}

	/**
	 * Stores a callback that later init calls run on the UI thread.
	 */
	public void refreshInterface(Runnable r) {
		this.runnable = r;
	}

	public void updateUI() {
		// Posts only when the login scene has a handler; the current scene's wait dialog is
		// dismissed only in that case.
		if (SceneMgr.getInstance().getScene(SceneMgr.Login).getHandler() != null) {
			SceneMgr.getInstance().getScene(SceneMgr.Login).getHandler().sendEmptyMessage(What_OnlineNotice);
			SceneMgr.getInstance().getCurScene().updateDissmissWaitDia();
		}
	}

	/**
	 * Calls the base handler first, then fills the announcement only when the hall scene, its game
	 * map, a non-empty first game name and that game's entry all exist. It returns false for every
	 * message.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case What_OnlineNotice: {
			HallScene hallScene = ((HallScene) SceneMgr.getInstance().getScene(SceneMgr.Hall));

			if (hallScene != null && hallScene.bighallGames != null && HallScene.games[0].length() > 0
					&& hallScene.bighallGames.get(HallScene.games[0]) != null) {// 显示公告
				gonggaoText.setText(hallScene.bighallGames.get(HallScene.games[0]).getGonggao());
				gonggaoText.setBackgroundResource(R.drawable.gonggaotext_bg);
				// The total is formatted as an integer into the template, e.g. 1200 gives
				// "1200人在玩".
				onlinenum.setText(String.format("%d人在玩", Receive1_7LoginPeiZhiMessage.lTotalnum));
			}
			break;
		}
		}

		return false;
	}

	/**
	 * Shows GPUserNames as a drop-down under the account field; picking a name fills the field,
	 * shows the wait dialog, requests that account's password with the M-prefixed device ID and
	 * closes the list.
	 */
	public void showGPPW() {
		ListView listView = new ListView(act);
		listView.setBackgroundResource(R.drawable.jleijxq_back2);
		listView.setCacheColorHint(0);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, GPUserNames);
		listView.setAdapter(adapter);

		// The list is as wide as the account field and as tall as its content.
		final PopupWindow popupWindow = new PopupWindow(listView, account.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				account.setText(GPUserNames[position]);
				DialogUtil.showWaitDialog();
				String udevice = DeviceInfo.getDeviceId();
				udevice = "M" + udevice;
				GetPasswordProgressBarAsyncTask getPWD = new GetPasswordProgressBarAsyncTask(SceneMgr.getInstance()
						.getCurScene(), udevice, GPUserNames[position]);
				getPWD.execute(0);
				popupWindow.dismiss();
			}
		});

		// A transparent background and focus are set before the list is shown below the account
		// field.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(account);
	}
}
