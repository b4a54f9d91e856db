/*
 * Reads a lottery-upload result from the server and reports it to the player in a tip dialog on
 * the UI thread. handle decodes two LONG values and keeps the second in the static bUploadResult.
 * It then posts a task to the current scene's main looper that hides the wait dialog and shows
 * UploadResultDlg with a success or failure message. Closing that dialog by its button or the back
 * key goes through the overridden dismiss, which starts ApplyLotteryInfoAsyncTask while
 * Receive4_221ShowLotteryResultMessage.lUserOwnLotteryCount is above zero.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.universal.R;
import com.zalrifen.universal.async.ApplyLotteryInfoAsyncTask;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_222UploadUserLotteryInfoResultMessage extends Message{
	int tmp;
	static int bUploadResult;
	
	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		// The first LONG goes into tmp so that the reader moves on to the result flag that follows
		// it.
		tmp=readLONGByCPlusPlus(buffer);
		bUploadResult = readLONGByCPlusPlus(buffer);
		L.D("bUploadResult:"+bUploadResult);
		
		// Dialog work is posted to the activity's main looper because Android views must be
		// touched on that thread.
		Handler handler = new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper());

		handler.post(new Runnable(){
			@Override
			public void run() {
				//先让等待消失
				DialogUtil.dismissWaitDialog();
				
				UploadResultDlg uploadResultDlg = new UploadResultDlg();
				// Any positive value counts as success; zero or a negative value selects the
				// network-failure text.
				if(bUploadResult>0) {
					uploadResultDlg.show("操作成功，奖品将在三个工作日内到达您相应的帐号，祝您下次有同样好运气喔！");
				}else {
					uploadResultDlg.show("由于您网络出现异常，操作失败，请联系客服领取奖励000-00000000");
				}
			}});
	}
	/**
	 * A tip dialog built from the dia_tip layout, whose OK button and back key both close it
	 * through the dismiss override below.
	 */
	class UploadResultDlg extends DialogUniversalWrapContent {
		
		/**
		 * This initializer runs after the superclass constructor, so the lookup happens once the
		 * layout given to super has been passed in.
		 */
		private TextView dia_textView = (TextView)findViewById(R.id.dia_textView);

		public UploadResultDlg() {
			super(SceneMgr.getInstance().getCurScene().getAct() , R.layout.dia_tip, false);
			
			ImageView okbutton= (ImageView)findViewById(R.id.okbutton);
			ResViewMgr.viewScaleOprea(findViewById(R.id.bg), true);
			okbutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}
		@Override
		public void onBackPressed() {
			dismiss();
		}
		public void show(int resid) {
			dia_textView.setText(resid);
			show();
		}
		@Override
		public void dismiss() {
			super.dismiss();
			// After the dialog closes, a new lottery-info request is started with argument 0, but
			// only while the count held by the 221 message is above zero.
			if(Receive4_221ShowLotteryResultMessage.lUserOwnLotteryCount>0) {
				new ApplyLotteryInfoAsyncTask().execute(new Integer[] {0});
			}
		}
		public void show(String text) {
			// The hall background is restored only when the current scene is a HallScene; in other
			// scenes the text is simply shown.
			if(SceneMgr.getInstance().getCurScene() instanceof HallScene) {
				HallScene hallScene = (HallScene)SceneMgr.getInstance().getCurScene();
				hallScene.showBackgroundIfHidden();
			}
			
			dia_textView.setText(text);
			show();
		}
	}
}
