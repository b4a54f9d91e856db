/*
 * Shows the exit-time version of the promotion dialog, with close, receive and no-receive buttons.
 * Its constructor refreshes GuideDlg's shared operatorID through isInstallAPP, so that receive can
 * hand off to GuideDlg.operator. Close, no-receive and back each dismiss and then notify the
 * optional DlgDismissListener; receive dismisses without notifying it.
 */
package com.zalrifen.universal.gamedlg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.NetUtil;

public class GuideExitDlg extends DialogUniversalWrapContent implements View.OnClickListener {

	private ImageView iv_receive,iv_close,iv_noreceive;
	private TextView tv_todayprize;
	/**
	 * Set through setDlgDismissListener and may stay null, so each call site checks it first.
	 */
	private DlgDismissListener listener;
	
	public GuideExitDlg() {
		super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.dia_guide_exit,false);
		setCancelable(true);	
		this.iv_close=(ImageView)findViewById(R.id.btn_exit_close);
		iv_close.setOnClickListener(this);
		this.iv_receive=(ImageView)findViewById(R.id.btn_exit_receive);
		iv_receive.setOnClickListener(this);
		this.iv_noreceive=(ImageView)findViewById(R.id.btn_exit_noreceive);
		iv_noreceive.setOnClickListener(this);
		
		GuideDlg.isInstallAPP(PaymentgetInstance.getInstance().getPackagename());
		ResViewMgr.viewScaleOprea(findViewById(R.id.rl_guide_exit), true);
	}

	@Override
	public void onClick(View v) {
		// As in GuideDlg, with no network only the receive button is blocked.
		if(v.getId() == R.id.btn_exit_receive && !NetUtil.netIsAvailable()){
			DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
			return;
		}
		int viewID = v.getId();
		if (viewID == R.id.btn_exit_close) {
			this.dismiss();
			if(listener!= null){
				listener.dismiss();
			}
		} else if (viewID == R.id.btn_exit_receive) {
			// Here operator runs on whatever operatorID holds, with no check of the package name
			// against "ok".
			GuideDlg.operator();
			this.dismiss();
		}else if (viewID == R.id.btn_exit_noreceive) {
			this.dismiss();
			if(listener!= null){
				listener.dismiss();
			}
		}
	}
	
    @Override
    public void onBackPressed() {
    	// Back is not network-gated, unlike the receive button, and always notifies the listener.
    	super.onBackPressed();
    	if(listener!= null){
			listener.dismiss();
		}
    }

	public void setDlgDismissListener(DlgDismissListener listener){
		this.listener = listener;
	}
	
	/**
	 * Fired after the dialog closes by close, no-receive or back, but not by receive.
	 */
	public interface DlgDismissListener{
		void dismiss();
	}
}
