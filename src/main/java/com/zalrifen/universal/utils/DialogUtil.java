/*
 * Central place for showing and dismissing the app's dialogs through static helpers. onCreate must
 * be called with an Activity first: it builds one instance of each nested dialog class into static
 * fields, and every helper delegates to those instances. The loading helpers drive two dialogs
 * together. The rise/fall dialog shares a timeout future with its click handler. The recharge
 * helpers post their work to the UI thread through MainActivity, so they can be called from other
 * threads.
 */
package com.zalrifen.universal.utils;

import android.app.Activity;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalFullScreen;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.game.Send2_401GRUserStartQueueReqMessage;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;

import java.util.concurrent.ScheduledFuture;

public class DialogUtil {

	static LoadingDia loadingDia;
	static TipDia tipDia;
	static LoginToRegDlg loginToRegDLg;
	static WaitDialog waitDialog;
	static RegisterDia registerDia;
	static RiseFallDia riseFallDia;
	/**
	 * Pending 15-second auto-confirm task. showRiseFallDia replaces it on each call, and
	 * RiseFallDia.onClick cancels it once the user picks.
	 */
	private static ScheduledFuture<?> riseFallTimeout;
	static LogOutPutDia logOutPutDia;
	static ReStartDlg reStartDlg;
	static RechargeTipDialog rechargeTipDialog;
	public static final byte RECHARGE_ZFB = 7;

	/**
	 * WaitDialog's constructor reads DeviceInfo.ScreenWidth and ScreenHeight, so
	 * DeviceInfo.onCreate has to run before this. Otherwise the wait background is sized 0 by 0.
	 */
	public static void onCreate(Activity mact) {
		loadingDia = new LoadingDia(mact);
		tipDia = new TipDia(mact);
		loginToRegDLg = new LoginToRegDlg(mact);
		waitDialog = new WaitDialog(mact);
		riseFallDia = new RiseFallDia(mact);
		registerDia = new RegisterDia(mact);
		logOutPutDia = new LogOutPutDia(mact);
		reStartDlg = new ReStartDlg(mact);
		rechargeTipDialog = new RechargeTipDialog(mact);
	}

	public static void showRiseFallDia() {
		// 15 秒未选择时按确定处理
		riseFallTimeout = TimerTaskScheduler.scheduleOnSeconds(new Runnable() {
			@Override
			public void run() {
				GameClient.getInstance().sendMessageToGameServer(new Send2_401GRUserStartQueueReqMessage((byte) 2));
				riseFallDia.dismiss();
			}
		}, 15);
		riseFallDia.show();
	}

	/**
	 * Shows the full-screen loading layout and the wait dialog together. waitDialog.show() is
	 * called directly here, so the spinner animation is not started, unlike showWaitDialog.
	 */
	public static void showLoadingDia() {
		loadingDia.showLoading();
		waitDialog.show();
	}

	/**
	 * Dismisses the wait dialog too, so it also closes a wait dialog opened by showWaitDialog. The
	 * spinner animation is left in place.
	 */
	public static void dismissLoadingDia() {
		loadingDia.stopLoading();
		waitDialog.dismiss();
	}

	public static void showTipDia(int resid) {
		tipDia.show(resid);
	}

	/**
	 * Same tip layout as showTipDia, but its OK button moves to the Register scene.
	 */
	public static void showLoginToRegDig(int resid) {
		loginToRegDLg.show(resid);
	}

	public static void showTipDia(String text) {
		tipDia.show(text);
	}

	public static void dismissTipDia() {
		tipDia.dismiss();
	}

	/**
	 * Starts the rotation animation before showing. dismissWaitDialog clears the animation and
	 * dismisses.
	 */
	public static void showWaitDialog() {
		waitDialog.showWait();
	}

	public static void dismissWaitDialog() {
		waitDialog.stopWait();
	}

	public static void showRegisterDia() {
		registerDia.show();
	}

	public static void showRegisterDia(int resid) {
		registerDia.show(resid);
	}

	public static void showRegisterDia(String text) {
		registerDia.show(text);
	}

	public static void dismissRegisterDia() {
		registerDia.dismiss();
	}

	public static void showLogDia() {
		logOutPutDia.show();
	}

	public static void dismissLogDia() {
		logOutPutDia.dismiss();
	}

	public static void showReStartDlg() {
		reStartDlg.show();
	}

	/**
	 * Posted to the UI thread so network code can call it. An id of -1 is mapped to code 1
	 * (onfalse), which shows the failure text.
	 */
	public static void showRechargeTipDialog(final int id) {
		MainActivity.getApp().runOnUiThread(new Runnable() {
			public void run() {
				if (id == -1) {
					rechargeTipDialog.show(1);
				} else {
					rechargeTipDialog.show(id);
				}
			}
		});
	}

	/**
	 * Not posted to the UI thread. The title set here is also inserted into the text of the
	 * oncheck message.
	 */
	public static void setTitle(String title) {
		rechargeTipDialog.setTitle(title);
	}

	/**
	 * Code 2 (ontrue) sets no text of its own, so this queues the text after the show request.
	 * Example: Price 6, Integral 600, totalIntegral 1600 gives the lines "成功充值6元" and
	 * "获得金币600金币，您现在共有1600金币!".
	 */
	public static void setRechargeTipDialogText(final Integer totalIntegral, final Integer Integral, final String datatime, final Integer Price) {
		showRechargeTipDialog(2);
		MainActivity.getApp().runOnUiThread(new Runnable() {
			public void run() {
				rechargeTipDialog.setText("您在" + datatime + ",成功充值" + String.valueOf(Price) + "元", "获得金币" + String.valueOf(Integral) + "金币，您现在共有" + String.valueOf(totalIntegral) + "金币!");
			}
		});
	}

	/**
	 * Message dialog with a close button and a second button that opens the forum web page in the
	 * current scene's activity and then closes.
	 */
	private static class RegisterDia extends DialogUniversalWrapContent implements View.OnClickListener {

		/** 关闭按钮 */
		private ImageView loging_dia_close = (ImageView) findViewById(R.id.login_prompt_dia_close);
		/**
		 * These field initializers run after the super(...) call in the constructor, before the
		 * rest of its body.
		 */
		private ImageView dialog_bbs_ima = (ImageView) findViewById(R.id.login_prompt_dia_bbs);

		private TextView mobile_email_error_text = (TextView) findViewById(R.id.login_prompt_text);

		public RegisterDia(Context context) {
			super(context, R.layout.dia_reg_tip, true);
			ResViewMgr.viewScaleOprea((ViewGroup) findViewById(R.id.rl_paymoney), true);
			loging_dia_close.setOnClickListener(this);
			dialog_bbs_ima.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.login_prompt_dia_close) {
				dismiss();
			}
			// The two checks are independent; a click matches at most one id.
			if (v.getId() == R.id.login_prompt_dia_bbs) {

				MyTools.openHttpWeb(SceneMgr.getInstance().getCurScene().getAct(), "http://bbs.game-forum.example");
				dismiss();
			}
		}

		public void show(String text) {
			mobile_email_error_text.setText(text);
			show();
		}

		public void show(int resid) {
			mobile_email_error_text.setText(resid);
			show();
		}
	}

	/**
	 * Tip layout whose OK button first shows the Register scene, then dismisses itself.
	 */
	static class LoginToRegDlg extends DialogUniversalWrapContent {

		private TextView dia_textView = (TextView) findViewById(R.id.dia_textView);

		public LoginToRegDlg(Context context) {
			super(context, R.layout.dia_tip, true);
			ImageView view = (ImageView) findViewById(R.id.okbutton);
			ResViewMgr.viewScaleOprea(findViewById(R.id.bg), true);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SceneMgr.getInstance().showNextScene(SceneMgr.Register);
					dismiss();
				}
			});
		}

		public void show(int resid) {
			dia_textView.setText(resid);
			show();
		}
	}

	static class TipDia extends DialogUniversalWrapContent {

		private TextView dia_textView = (TextView) findViewById(R.id.dia_textView);

		public TipDia(Context context) {
			super(context, R.layout.dia_tip, true);
			ImageView view = (ImageView) findViewById(R.id.okbutton);
			ResViewMgr.viewScaleOprea(findViewById(R.id.bg), true);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// After dismissing, when the current scene id is above 800, back navigation is
					// also passed to the scene manager. onBackPressed below does the same, so both
					// ways of closing behave alike.
					if (SceneMgr.getInstance().getCurScene().getId() > 800) {
						SceneMgr.getInstance().onBackPressed();
					}
				}
			});
		}

		@Override
		public void onBackPressed() {
			super.onBackPressed();
			if (SceneMgr.getInstance().getCurScene().getId() > 800) {
				SceneMgr.getInstance().onBackPressed();
			}
		}

		public void show(int resid) {
			dia_textView.setText(resid);
			show();
		}

		public void show(String text) {
			// Only the String overload restores a hidden hall background before showing; show(int)
			// does not.
			if (SceneMgr.getInstance().getCurScene() instanceof HallScene) {
				HallScene hallScene = (HallScene) SceneMgr.getInstance().getCurScene();
				hallScene.showBackgroundIfHidden();
			}
			dia_textView.setText(text);
			show();
		}
	}

	/**
	 * Full-screen dialog whose text view gets a scrolling movement method, so long log text can
	 * scroll. showLogDia shows it without changing the text.
	 */
	private static class LogOutPutDia extends DialogUniversalFullScreen {
		TextView view;

		public LogOutPutDia(Context context) {
			super(context, R.layout.dia_log, true);
			view = (TextView) findViewById(R.id.dia_textView);
			view.setMovementMethod(ScrollingMovementMethod.getInstance());
		}

		public void setText(CharSequence text) {
			view.setText(text);
		}

	}

	private static class WaitDialog extends DialogUniversalFullScreen {
		View wait_bj;
		Animation animation;
		ImageView wait_anim;

		public WaitDialog(Context context) {
			super(context, R.layout.dia_waitting, false);
			wait_bj = findViewById(R.id.wait_bj);
			// Stretches the background to the full screen size cached in DeviceInfo.
			wait_bj.getLayoutParams().width = DeviceInfo.ScreenWidth;
			wait_bj.getLayoutParams().height = DeviceInfo.ScreenHeight;
			wait_bj.setLayoutParams(wait_bj.getLayoutParams());

			// The animation is loaded once here and restarted on each showWait call.
			animation = AnimationUtils.loadAnimation(context, R.anim.wait_rotate);
			wait_anim = (ImageView) findViewById(R.id.wait_ainim);
			ResViewMgr.viewScaleOprea((ViewGroup) findViewById(R.id.wait_bj), true);
		}

		public void showWait() {
			wait_anim.startAnimation(animation);
			show();
		}

		public void stopWait() {
			wait_anim.clearAnimation();
			dismiss();
		}

		@Override
		public boolean isShowing() {
			return this == null ? false : super.isShowing();
		}
	}

	/**
	 * Wraps the dialog's own show and dismiss under names used by showLoadingDia and
	 * dismissLoadingDia.
	 */
	private static class LoadingDia extends DialogUniversalFullScreen {

		public LoadingDia(Context context) {
			super(context, R.layout.dia_loading, false);
			ResViewMgr.viewScaleOprea((ViewGroup) findViewById(R.id.bg), false);
		}

		public void stopLoading() {
			dismiss();
		}

		public void showLoading() {
			show();
		}
	}

	/**
	 * Recharge result dialog. show(int) picks the message from the codes below and treats any
	 * other value as a string resource id.
	 */
	public static class RechargeTipDialog extends DialogUniversalWrapContent implements View.OnClickListener {
		TextView dia_recharge_tip_title;
		TextView dia_recharge_tip_text1;
		TextView dia_recharge_tip_text2;
		LinearLayout dia_recharge_tip_btn_LinearLayout;
		ImageView dia_recharge_tip_btn_ok;
		/**
		 * Codes accepted by show(int): 0 waiting, 1 failure, 2 success, 3 wrong carrier. The
		 * success code sets no text, so callers supply it with setText.
		 */
		public static final int onWait = 0;
		public static final int ontrue = 2;
		public static final int oncheck = 3;
		public static final int onfalse = 1;

		public RechargeTipDialog(Context context) {
			super(context, R.layout.dia_recharge_tip, true);
			dia_recharge_tip_title = (TextView) findViewById(R.id.dia_recharge_tip_title);
			dia_recharge_tip_text1 = (TextView) findViewById(R.id.dia_recharge_tip_text1);
			dia_recharge_tip_text2 = (TextView) findViewById(R.id.dia_recharge_tip_text2);
			dia_recharge_tip_btn_ok = (ImageView) findViewById(R.id.dia_recharge_tip_btn_ok);
			dia_recharge_tip_btn_ok.setOnClickListener(this);
			ResViewMgr.viewScaleOprea(findViewById(R.id.dia_recharge_tip), true);
		}

		public void setTitle(String title) {
			dia_recharge_tip_title.setText(title);
		}

		@Override
		public void onClick(View v) {
			final int viewID = v.getId();

			if (viewID == R.id.dia_recharge_tip_btn_ok) {
				dismiss();
				Log.e("############onClick", "dia_recharge_tip_btn_ok");
			}
		}

		public void show(int id) {
			// Restored on every call because the default branch hides this line.
			dia_recharge_tip_text2.setVisibility(View.VISIBLE);
			switch (id) {
			case onWait:
				dia_recharge_tip_text1.setTextSize(15);
				dia_recharge_tip_text1.setText("正在为您充值中,系统将在尽快反馈您的充值结果!谢谢.");
				dia_recharge_tip_text2.setText("提示:话费不足、卡号类型限制、超过日限(50元)/月限(120元)等可能导致购买失败");
				break;
			case ontrue:
				dia_recharge_tip_text1.setTextSize(15);
				// Both the success and failure branches clear WebPost.dissmiss_dlg.
				WebPost.dissmiss_dlg = false;
				break;
			case oncheck:
				dia_recharge_tip_text1.setTextSize(15);
				// The current title text is inserted twice into this message, so setTitle has to
				// be called before this code.
				dia_recharge_tip_text1.setText("不好意思，您非" + dia_recharge_tip_title.getText() + "用户，所以无法进行" + dia_recharge_tip_title.getText() + "短信充值噢！");
				dia_recharge_tip_text2.setText("去试试别的充值方式吧！");
				break;
			case onfalse:
				dia_recharge_tip_text1.setTextSize(15);
				dia_recharge_tip_text1.setText("本次充值失败！囧！可能因为网络故障，或者您当前话费余额不足。");
				dia_recharge_tip_text2.setText("去试试别的充值方式吧！");
				WebPost.dissmiss_dlg = false;
				break;
			default:
				// Only this branch changes the title. Its size stays at 18 for later calls with
				// other codes.
				dia_recharge_tip_title.setText("提示");
				dia_recharge_tip_title.setTextSize(18);
				// In this branch id is passed to setText as a string resource id, and the second
				// line is hidden until a call with another code.
				dia_recharge_tip_text1.setText(id);
				dia_recharge_tip_text1.setTextSize(15);
				dia_recharge_tip_text2.setVisibility(View.GONE);
				break;
			}
			// Checks isShowing so a second call while the dialog is open only updates the text, as
			// happens in setRechargeTipDialogText.
			if (!isShowing()) {
				super.show();
			}
		}

		public void setText(String text1, String text2) {
			dia_recharge_tip_text1.setText(text1);
			dia_recharge_tip_text2.setText(text2);
		}

		@Override
		public void onBackPressed() {
			super.onBackPressed();
			// Dismisses explicitly after the parent's back handling.
			dismiss();
		}
	}

	private static class RiseFallDia extends DialogUniversalWrapContent implements View.OnClickListener {
		public RiseFallDia(Context context) {
			super(context, R.layout.dia_rise_fall, false);
			findViewById(R.id.dia_ok).setOnClickListener(this);
			findViewById(R.id.dia_cancel).setOnClickListener(this);
			ResViewMgr.viewScaleOprea(findViewById(R.id.bg), true);
		}

		@Override
		public void onClick(View v) {
			// OK sends queue request code 2; any other click (the cancel button) sends code 1.
			if (v.getId() == R.id.dia_ok) {
				GameClient.getInstance().sendMessageToGameServer(new Send2_401GRUserStartQueueReqMessage((byte) 2));
			} else {
				GameClient.getInstance().sendMessageToGameServer(new Send2_401GRUserStartQueueReqMessage((byte) 1));
			}
			// Cancelling the timeout stops the timer from sending a second request after the user
			// has chosen.
			TimerTaskScheduler.cancel(riseFallTimeout);
			dismiss();
		}
	}

	static class ReStartDlg extends DialogUniversalWrapContent {

		private TextView dia_textView = (TextView) findViewById(R.id.dia_textView);

		public ReStartDlg(Context context) {
			super(context, R.layout.dia_tip, true);
			// The text is fixed once at construction, so this dialog always shows the need_restart
			// string.
			dia_textView.setText(R.string.need_restart);
			ImageView view = (ImageView) findViewById(R.id.okbutton);
			ResViewMgr.viewScaleOprea(findViewById(R.id.bg), true);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// Closes the current scene's activity after dismissing.
					SceneMgr.getInstance().getCurScene().getAct().finish();
				}
			});
		}
	}
}
