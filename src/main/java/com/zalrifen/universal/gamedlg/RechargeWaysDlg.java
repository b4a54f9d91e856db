/*
 * A dialog for picking how to pay, opened after an amount is chosen. Its constructor reads the
 * amount from PaymentgetInstance to show the coins and the price. The Alipay button builds an
 * order id and pays that amount through zhifubaoPay(). The WeChat button starts WXPayActivity.
 * Both buttons dismiss the dialog.
 */
package com.zalrifen.universal.gamedlg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.recharge.wechat.WXPayActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;

public class RechargeWaysDlg extends DialogUniversalWrapContent implements View.OnClickListener{

	ImageView iv_closebtn;
	ImageView btn_recharge_alipay;
	ImageView btn_recharge_wechat;
	TextView tv_rechargemsg;
	/**
	 * Separate from RechargeMethod.recharegeType, which payOpera() reads instead.
	 */
	public static int recharegeType = 0;


	public RechargeWaysDlg() {
		super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.dia_recharge_way, false);
		setCancelable(true);
		iv_closebtn = (ImageView)findViewById(R.id.iv_close_way);
		iv_closebtn.setOnClickListener(this);
		btn_recharge_alipay = (ImageView)findViewById(R.id.btn_recharge_alipay);
		btn_recharge_alipay.setOnClickListener(this);
		btn_recharge_wechat = (ImageView)findViewById(R.id.btn_recharge_wechat);
		btn_recharge_wechat.setOnClickListener(this);
		tv_rechargemsg = (TextView)findViewById(R.id.tv_rechargemsg);
		// An amount other than 10, 20, 50 or 100 leaves coin empty. For example, 30 shows "获得： 游戏币
		// 价格：30元".
		if(PaymentgetInstance.getInstance().getMoney()!=0){
			String coin = "";
			switch (PaymentgetInstance.getInstance().getMoney()) {
			case 10:
				coin = "300万";
				break;
			case 20:
				coin = "900万";
				break;
			case 50:
				coin = "3000万";
				break;
			case 100:
				coin = "9000万";
				break;
			}
			tv_rechargemsg.setText("获得："+coin+" 游戏币        " +"价格："+PaymentgetInstance.getInstance().getMoney()+"元");
		}

		ResViewMgr.viewScaleOprea(findViewById(R.id.dia_recharge_way), true);
	}
	
	/**
	 * Always requests 10, whatever amount was chosen, and sets the flag after calling recharge.
	 */
	public void payOpera(){
		RechargeMethod.getInstance().recharge(10, RechargeMethod.recharegeType);
		PaymentgetInstance.isSecondPayInstance = true;

	}
	
	public void payOpera(int num){
		RechargeMethod.getInstance().recharge(10, num);

	}
	@Override
	public void onClick(View v) {
		int viewID = v.getId();
		if(viewID == R.id.iv_close_way){
			dismiss();
		}
		else if(viewID == R.id.btn_recharge_alipay){
			
			// The user id is joined to the current milliseconds with no separator. For example,
			// user 42 at 1000 ms gives "421000".
			RechargeMethod.orderID = PlayerManager.getInstatnce().getMyself().dwUserID + "" + System.currentTimeMillis();
			RechargeMethod.getInstance().zhifubaoPay(PaymentgetInstance.getInstance().getMoney());
			dismiss();
		}
		
		else if(viewID == R.id.btn_recharge_wechat){
			new WXPayActivity(SceneMgr.getInstance().getCurScene().getAct()).initialize();
			dismiss();
		}
	}

}
