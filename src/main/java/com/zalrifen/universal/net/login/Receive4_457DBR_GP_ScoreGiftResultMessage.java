/*
 * Decodes the server's reply to a score-gift order request: an error code, an order number and a
 * fixed 131-byte GBK error text, read in that order. The values are kept in fields so that the
 * Runnable posted to the current scene's main looper can read them on the UI thread. A code of 1
 * closes the wait dialog and shows the recharge error string. A code of 0 closes it and, when the
 * order number is positive, stores the number in RechargeMethod and starts the SDK recharge for
 * RechargeMethod.sdkID.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;
import android.util.Log;

import com.zalrifen.universal.R;
import com.zalrifen.universal.gamedlg.RechargeMethod;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Receive4_457DBR_GP_ScoreGiftResultMessage extends Message{
	String szErrorDescribe="";
	int lErrCode=0;
	int lOrderid=0;
	
	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
		//错误提示
		lErrCode = readLONGByCPlusPlus(buffer);
		//订单号，大于0时为成功
		lOrderid = readLONGByCPlusPlus(buffer);
	
		// The error text is a fixed-width field, so exactly 131 bytes are consumed whatever the
		// text length, and any zero padding in it is decoded along with the text.
		byte[] szErrorDescribeBytes = new byte[131];
		buffer.readBytes(szErrorDescribeBytes);
		ChannelBuffer view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN,  
				szErrorDescribeBytes);
				view.readBytes(szErrorDescribeBytes);
		try {
			szErrorDescribe = new String (szErrorDescribeBytes,"gbk");
			Log.e("szErrorDescribe:", szErrorDescribe+"");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		
		Log.e("lErrCode########", lErrCode+"");
		Log.e("lOrderid########", lOrderid+"");
		
		// Posting to the activity's main looper runs the dialog calls on the UI thread, whatever
		// thread handle itself runs on.
		new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper()).post(new Runnable() {
			
			@Override
			public void run() {
				if(lErrCode == 1){
					Log.e("Receive4_457DBR_GP_ScoreGiftResultMessage", "lErrCode == 1");
					DialogUtil.dismissWaitDialog();
					DialogUtil.showRegisterDia(R.string.SDK_RECHARGE_ERROR);
				}
				else{
					if(lErrCode == 0){
						Log.e("Receive4_457DBR_GP_ScoreGiftResultMessage", "lErrCode == 0");
						DialogUtil.dismissWaitDialog();
						
						// Only a positive order number starts the recharge; code 0 with order 0
						// just closes the wait dialog.
						if(lOrderid>0){
							RechargeMethod.orderID = lOrderid+"";
                  			  
            			    RechargeMethod.getInstance().changeSDKRecharge(RechargeMethod.sdkID, lOrderid);
            			    Log.e("Receive4_457DBR_GP_ScoreGiftResultMessage#############", "orderID="+lOrderid+"@@"+RechargeMethod.sdkID);
						}
						Log.e("Receive4_457DBR_GP_ScoreGiftResultMessage#############", "orderID="+lOrderid);
						
					}
				}
			}
		});
	}

	/**
	 * This message is only received, so pack builds nothing.
	 */
	@Override
	public ChannelBuffer pack() {
		return null;
	}
	
	

}
