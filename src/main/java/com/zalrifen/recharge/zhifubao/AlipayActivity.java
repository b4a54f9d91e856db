package com.zalrifen.recharge.zhifubao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.zalrifen.dao.BaseDao;
import com.zalrifen.dao.ZFBJiLuDao;
import com.zalrifen.universal.gamedlg.RechargeMethod;
import com.zalrifen.universal.utils.UniformResourceLocator;

/**
 * 支付宝充值：按所选金额和服务器订单号发起支付，显示结果并记入支付宝充值记录
 */
public class AlipayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened before the payment thread starts, because that thread writes the record.
		BaseDao.open(this);
		final String orderInfo = "out_trade_no=" + RechargeMethod.orderID + "&total_fee="
				+ getIntent().getIntExtra("yuan", 0) + "&notify_url=" + UniformResourceLocator.ZHIFUBAO_url;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread.
				final String result = new PayTask(AlipayActivity.this).pay(orderInfo);
				// Every result is recorded, whether the payment succeeded or not.
				new ZFBJiLuDao().insertZFBJiLu(result);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only a status of 9000 counts as success. Any other result, a cancel
						// included, shows "not completed".
						showResult(result.startsWith("resultStatus={9000}") ? "支付成功,请重新登录游戏!" : "支付未完成");
					}
				});
			}
		}).start();
	}

	private void showResult(String prompt) {
		new AlertDialog.Builder(this).setTitle("支付结果").setMessage(prompt)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setCancelable(false).show();
	}
}
