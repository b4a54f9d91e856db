/*
 * A dialog for picking the amount. Each of the four amount buttons stores 10, 20, 50 or 100 in
 * PaymentgetInstance, opens RechargeWaysDlg and dismisses itself. The close button only dismisses.
 */
package com.zalrifen.universal.gamedlg;

import android.view.View;
import android.widget.ImageView;

import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;

public class RechargeTipDlg extends DialogUniversalWrapContent implements View.OnClickListener
{
	private ImageView btn_close;
	private ImageView btn_ten, btn_twenty, btn_fifty, btn_onehundred;

	public RechargeTipDlg()
	{
		super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.dia_recharge_tips, false);
		setCancelable(true);

		// Must run after super() has inflated the layout, so that findViewById can find the
		// buttons.
		init();
		ResViewMgr.viewScaleOprea(findViewById(R.id.dia_recharge_tips), true);
	}

	public void init()
	{
		btn_close = (ImageView) findViewById(R.id.btn_close);
		btn_close.setOnClickListener(this);
		btn_ten = (ImageView) findViewById(R.id.btn_ten);
		btn_ten.setOnClickListener(this);
		btn_twenty = (ImageView) findViewById(R.id.btn_twenty);
		btn_twenty.setOnClickListener(this);
		btn_fifty = (ImageView) findViewById(R.id.btn_fifty);
		btn_fifty.setOnClickListener(this);
		btn_onehundred = (ImageView) findViewById(R.id.btn_onehundred);
		btn_onehundred.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		int viewID = v.getId();
		if (viewID == R.id.btn_close)
		{
			dismiss();
		}
			else if(viewID == R.id.btn_ten){
				// The amount is stored before RechargeWaysDlg is built because its constructor
				// reads the amount. In the reverse order, the dialog would show the previous
				// amount.
				PaymentgetInstance.getInstance().setMoney(10);
				new RechargeWaysDlg().show();
				dismiss();
			}
			else if(viewID == R.id.btn_twenty){
				PaymentgetInstance.getInstance().setMoney(20);
				new RechargeWaysDlg().show();
				dismiss();
			}
			else if(viewID == R.id.btn_fifty){
				PaymentgetInstance.getInstance().setMoney(50);
				new RechargeWaysDlg().show();
				dismiss();
			}
			else if(viewID == R.id.btn_onehundred){
				PaymentgetInstance.getInstance().setMoney(100);
				new RechargeWaysDlg().show();
				dismiss();
			}
		}
	
}
