/*
 * Shows a level-up notice built from the player's current level, read from PlayerManager in init.
 * It shows the old and new heart images, seven level icons with the unreached ones dimmed, the
 * level name from LevelData, and the current multiplier value. That level number also builds
 * drawable names and indexes LevelData and the icon array. show starts a background thread that
 * dismisses the dialog after 15 seconds unless dismiss has already set isDismissed. Recharge
 * dismisses the dialog and then opens RechargeTipDlg.
 */
package com.zalrifen.universal.gamedlg;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.MyTools;

public class Level_Up_Dialog extends DialogUniversalWrapContent implements View.OnClickListener {
	
	private ImageView rechargeButton;
	private ImageView closeButton;
	private ImageView[] level_iv;
	private Context context;
	/**
	 * Volatile because the timer thread started in show reads it while the UI thread sets it in
	 * dismiss.
	 */
	private volatile boolean isDismissed;
	private ImageView heart_image;
	private ImageView front_heart_image;
	public static boolean isUpLevel = false;
	/**
	 * 升级弹出框的构造函数，isDismissed用来标记弹框是否已关闭
	 */
	public Level_Up_Dialog() {
		super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.up_level_dlg,false);
		// Kept so drawables and view IDs can be looked up by name in init.
		context =  SceneMgr.getInstance().getCurScene().getAct();
		// Seven slots match the views named level0 through level6 that init looks up.
		level_iv = new ImageView[7];
		isDismissed = false;
		init();
	}
	
	public Level_Up_Dialog(Context context) {
		super(context, R.layout.up_level_dlg,false);
		this.context = context;
		level_iv = new ImageView[7];
		isDismissed = false;
		init();
	}

	public void init() {
		rechargeButton = (ImageView) findViewById(R.id.up_level_recharge_button);
		closeButton = (ImageView) findViewById(R.id.up_level_close);
		rechargeButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		heart_image = (ImageView)findViewById(R.id.heart_image);
		front_heart_image = (ImageView)findViewById(R.id.front_heart_image);
		int level = PlayerManager.getInstatnce().getMyself().ZjdLevel;
		// The back heart shows the previous level's image and the front heart the new one. For
		// example, level 3 gives ui_jinbdj1 behind and ui_jinbdj2 in front. At level 1 the back
		// heart keeps its layout image, and at level 7 the front heart does.
		if (level > 1) {
			heart_image.setBackgroundResource(MyTools.getDrawbleIDByName(context, "ui_jinbdj"+(level-2)));
		}
		if (level < 7) {
			front_heart_image.setBackgroundResource(MyTools.getDrawbleIDByName(context, "ui_jinbdj"+(level-1)));
		}
		tv_content = (TextView) findViewById(R.id.tv_content);
		// LevelData is indexed directly by the raw level number.
		tv_content.setText("您升到了"+GameLevelDangWei.LevelData[level]);
		ViewGroup vp = (ViewGroup) findViewById(R.id.game_level_group);
		ColorMatrix cm = new ColorMatrix();
		float a = 0.2f;
		/** 创建颜色改变矩阵 */ 
		cm.set(new float[] { a, 0, 0, 0, 0, 0, a, 0, 0, 0, 0, 0, a, 0, 0, 0,0, 0, 1, 0 });
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm) ;
		for (int i = 0; i < level_iv.length; i++) {
			level_iv[i] = (ImageView) vp.findViewById(MyTools.getIDByName(context, "level"+i));
			// Icons at an index at or above the level are dimmed. For example, level 3 leaves
			// level0 to level2 normal and dims level3 to level6. mutate keeps the filter off other
			// views that share the same drawable.
			if(i>=level){
					level_iv[i].getBackground().mutate().setColorFilter(cf);
			}
		}
		TextView cur_dangwei = (TextView) findViewById(R.id.beilv_num);
		cur_dangwei.setText(GameLevelDangWei.getMySelfCurDangwei(GameLevelDangWei.CurGameFlag)+"");
		// Fades the front heart in over 1000 ms, then hides the back heart, so the new level image
		// replaces the old one.
		heartFadeIn = new AlphaAnimation(0,1);
		heartFadeIn.setDuration(1000);
		heartFadeIn.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				heart_image.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
		});
		front_heart_image.setAnimation(heartFadeIn);
		front_heart_image.startAnimation(heartFadeIn);
		
		ResViewMgr.viewScaleOprea(findViewById(R.id.up_level_bj), true);
	}
	Animation heartFadeIn;
	@Override
	public void onBackPressed() {
		dismiss();
	}
	
	TextView tv_content;

	@Override
	public void onClick(View v) {
		int viewID = v.getId();
		if(viewID == R.id.up_level_close){
			this.dismiss();
		}else if(viewID == R.id.up_level_recharge_button){
			dismiss();
			new RechargeTipDlg().show();
		}

	}
	
	@Override
	public void show() {
		super.show();
		// Busy-waits on a background thread for up to 15 seconds, then dismisses on the UI thread.
		// It stops early once isDismissed is set by dismiss.
		new Thread(new Runnable() {
			@Override
			public void run() {
				long startTime = System.currentTimeMillis();
				while(true){
					if(System.currentTimeMillis() - startTime > 15000 ){
						break;
					}else{
						if(isDismissed){
							return;
						}
					}
				}
				// The timed dismiss is posted to the current scene's activity, because it touches
				// the views on the UI thread.
				SceneMgr.getInstance().getCurScene().getAct().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				});
			}
		}).start();
	};
	
	public boolean isshowing(){
		return isShowing();
	};
	
	@Override
	public void dismiss() {
		// Set first so a running timer thread sees it and exits without a second dismiss.
		isDismissed = true;
		ResGCMgr.ReleaseOprea(findViewById(R.id.up_level_bj));
		super.dismiss();
	}
	
}
