/*
 * Shows a yes/no confirmation dialog. The yes button passes a back action to the scene manager and
 * then closes the dialog. Closing unregisters the dialog from GameDlgMgr and releases its
 * background view.
 */
package com.garroza.activity.dlg;

import android.content.Context;
import android.view.View;

import com.garroza.activity.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;

public class GameBackDlg extends DialogUniversalWrapContent implements View.OnClickListener {

	public GameBackDlg(Context context) {
		super(context, R.layout.dlg_game_back, false);
		findViewById(R.id.game_back_yes).setOnClickListener(this);
		findViewById(R.id.game_back_no).setOnClickListener(this);
		ResViewMgr.viewScaleOprea(findViewById(R.id.bg), true);
	}

	@Override
	public void dismiss() {
		GameDlgMgr.remove(this);
		View bg = findViewById(R.id.bg);
		ResGCMgr.ReleaseOprea(bg);
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.game_back_yes) {
			SceneMgr.getInstance().onBackPressed();
			dismiss();
		} else {
			// Any view other than game_back_yes, game_back_no included, only closes the dialog.
			dismiss();
		}
	}

}
