/*
 * Shows a message dialog whose seven level icons are drawn greyscale, with one OK button that
 * closes it. Its layout is scaled and the text width is set from the screen width. On dismiss it
 * sets the hall scene's isshowUpDownLevel flag to true and then releases the scaled background.
 */
package com.zalrifen.universal.gamedlg;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.MyTools;

public class GiveMoney_Dlg extends DialogUniversalWrapContent implements
		View.OnClickListener {

	private ImageView give_money_ok, give_money_close;
	private TextView textview, tv_zsmoney;
	private TextView tv_ts;
	long CZValue;
	int zjdlevel;
	public boolean isSecondTime = false;

	private Context context;

	public GiveMoney_Dlg() {
		super(SceneMgr.getInstance().getCurScene().getAct(),
				R.layout.give_money_dlg, false);
		context = SceneMgr.getInstance().getCurScene().getAct();
		init();

	}

	/**
	 * Filled in init from views named level0 through level6, so the layout must define all seven
	 * ids.
	 */
	private ImageView[] level = new ImageView[7];

	public void init() {
		give_money_ok = (ImageView) findViewById(R.id.give_money_ok);
		give_money_ok.setOnClickListener(this);
		ViewGroup vp = (ViewGroup) findViewById(R.id.give_money_level_group);

		// grey out the level icons
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 turns each icon grey; mutate gives each background its own drawable state,
		// so the filter does not spread to other views sharing that drawable.
		cm.setSaturation(0);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
		for (int i = 0; i < level.length; i++) {
			level[i] = (ImageView) vp.findViewById(MyTools.getIDByName(context,
					"level" + i));
			level[i].getBackground().mutate().setColorFilter(cf);
		}
		textview = (TextView) findViewById(R.id.give_money_text);

		ResViewMgr.viewScaleOprea(findViewById(R.id.give_money_bj),true);
		// Scales a 400-unit width from the design width to this screen, so a screen twice the
		// design width gets 800 pixels.
		findViewById(R.id.give_money_text).getLayoutParams().width = (int) (DeviceInfo.ScreenWidth * 400f / ResViewMgr.DefauleScreenWidth);
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.give_money_ok) {
			dismiss();
		}
	}

	public void show() {
		super.show();
	}

	public boolean isshowing() {
		return isShowing();
	}

	public void dismiss() {
		// The cast assumes the hall scene is a HallScene; the flag is set to true on every
		// dismiss, whatever its earlier value.
		HallScene hallScene = (HallScene) SceneMgr.getInstance().getScene(SceneMgr.Hall);
		if (hallScene.isshowUpDownLevel == false)
			hallScene.isshowUpDownLevel = true;

		ResGCMgr.ReleaseOprea(findViewById(R.id.give_money_bj));
		super.dismiss();
	}

}
