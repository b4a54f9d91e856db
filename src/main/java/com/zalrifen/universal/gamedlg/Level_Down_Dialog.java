/*
 * Shows a fixed text offering a recharge bonus after the player drops a level, with close and OK
 * buttons. Construction resets the static isDownLevel flag and isDismissed, then init binds the
 * buttons and calls initDlg to fill in the text. OK dismisses and then opens RechargeTipDlg.
 * Close, back and onDestroy all go through the overridden dismiss, which sets isDismissed and
 * releases the root view before the base dismiss.
 */
package com.zalrifen.universal.gamedlg;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;

public class Level_Down_Dialog extends DialogUniversalWrapContent implements View.OnClickListener {

	private ImageView[] level_iv;
	private int orderValue;
	private boolean isDismissed;
	public static boolean isDownLevel = false;
	/**
	 * 降级弹出框的构造函数，isDismissed用来标记弹框是否已关闭
	 */
	public Level_Down_Dialog() {
		super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.level_down_dlg,false);
		// Reset on every construction; nothing in this class sets it to true.
		isDownLevel = false;
		isDismissed = false;
		init();
	}
	
	private ImageView level_down_close;
	private ImageView level_down_ok;
	
	public void onClick(View v) {
		
		int viewID = v.getId();
		if (viewID == R.id.level_down_close) {
			this.dismiss();
		} else if (viewID == R.id.level_down_ok) {
			// Dismisses first so the recharge dialog does not open on top of this one.
			dismiss();
			payOpera();
		}
	
	}		
	
	public TextView text_level_down_pay_tip;
	public ImageView level_down_rmb_value, level_down_text_bg;

	public void init() {
		
		level_down_close = (ImageView)this.findViewById(R.id.level_down_close);
		level_down_close.setOnClickListener(this);
		level_down_ok = (ImageView)this.findViewById(R.id.level_down_ok);
		level_down_ok.setOnClickListener(this);
		
		text_level_down_pay_tip = (TextView)findViewById(R.id.text_level_down_pay_tip);
		
		// initDlg writes into text_level_down_pay_tip, so it must run after that view is found
		// above.
		initDlg();
		ResViewMgr.viewScaleOprea(findViewById(R.id.level_down_bj), true);
		
	}
	
	/**
	 * Like onBackPressed, this just routes to dismiss, so its cleanup always runs.
	 */
	public void onDestroy(){
		this.dismiss();
	};
	@Override
	public void onBackPressed() {
		dismiss();
	}
	
	long CZValue;
	ColorMatrixColorFilter cf_gray;
	
	@Override
	public void show() {
		super.show();
	};
	
	public boolean isshowing(){
		return isShowing();
	};
	public String yunyingshang = "";
	@Override
	public void dismiss() {
		isDismissed = true;
		
		// Runs before super.dismiss, while the root view can still be found from this dialog.
		ResGCMgr.ReleaseOprea(findViewById(R.id.level_down_bj));
		super.dismiss();
	}
	
	public void payOpera(){
		new RechargeTipDlg().show();
	};
	
	public void initDlg(){
		text_level_down_pay_tip.setText("不好意思,您降级了!官方为了让玩家得到更好的游戏体验,凡是降级的用户都享有尊贵的充值翻倍活动!");
	}
}
