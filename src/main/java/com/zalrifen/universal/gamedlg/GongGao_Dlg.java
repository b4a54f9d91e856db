/*
 * Shows the first notice from GetNetResource.gongGaoList, with a close button and a detail button
 * that opens the activity dialog. Without a network connection every button except close only
 * shows a tip. Creating it sets the static isHallShowGongGao flag, and dismiss releases the
 * background image before closing.
 */
package com.zalrifen.universal.gamedlg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrifen.firend_circle.Hall_huodong_Dlg;
import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.GetNetResource;
import com.zalrifen.universal.utils.NetUtil;

public class GongGao_Dlg extends DialogUniversalWrapContent implements View.OnClickListener {
	/**
	 * These field initializers run after the super constructor returns, so they depend on the
	 * layout passed to it being available by then.
	 */
	TextView huodong_title = (TextView) findViewById(R.id.huodong_title);
	TextView huodong_content = (TextView) findViewById(R.id.huodong_content);
	ImageView huodong_showDetail = (ImageView) findViewById(R.id.huodong_showDetail);
	ImageView huodong_close = (ImageView) findViewById(R.id.huodong_close);

	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类

	public static boolean isHallShowGongGao = false;

	public GongGao_Dlg() {
		super(SceneMgr.getInstance().getCurScene().getAct(),
				R.layout.gonggao_dlg, false);
		huodong_showDetail.setOnClickListener(this);
		huodong_close.setOnClickListener(this);
		// With an empty list the title and content keep whatever the layout holds.
		if(GetNetResource.gongGaoList.size()>0){
			huodong_title.setText(GetNetResource.gongGaoList.get(0).notifyTitle);
			huodong_content.setText(GetNetResource.gongGaoList.get(0).notifyContent);
		}
		
		isHallShowGongGao = true;

		ResViewMgr.viewScaleOprea(findViewById(R.id.rl_paym_dlg),true);
		huodong_content.getLayoutParams().width = (int) (DeviceInfo.ScreenWidth * 400f / ResViewMgr.DefauleScreenWidth);
	}

	public void onClick(View v) {
		int viewID = v.getId();
		// Close always works; the other button needs a connection, otherwise only the tip is shown
		// and the dialog stays open.
		if (!NetUtil.netIsAvailable() && !(viewID == R.id.huodong_close)) {
			DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
			return;
		} else if (viewID == R.id.huodong_showDetail) {
			// This dialog closes first and the activity dialog's shown flag is cleared before the
			// activity dialog is created and shown.
			dismiss();
			Hall_huodong_Dlg.isHallShowed = false;
			new Hall_huodong_Dlg(ImageLoader.getInstance(), options).show();
		} else if (viewID == R.id.huodong_close) {
			dismiss();
			
		}
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	@Override
	public void dismiss() {
		ResGCMgr.ReleaseOprea(findViewById(R.id.bg));// 释放屏幕背景图片；
		super.dismiss();
	}
}
