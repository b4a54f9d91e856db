/*
 * Asks the user about an available update and passes the answer to a DownloadProgressBarAsyncTask
 * by writing its public fields. The constructor loads the layout, shows the text, reads the
 * force-update flag of the hall's first game, and wires the three buttons. Every exit dismisses
 * the dialog and clears the task's flag; only yes sets isDownload and sends message 0 to the
 * task's handler. When the force flag is 1 and the update is not for the hall, refusing also
 * finishes the current activity.
 */
package com.zalrifen.universal.gamedlg;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.universal.R;
import com.zalrifen.universal.async.DownloadProgressBarAsyncTask;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DeviceInfo;

/**
 * DownLoad_Dialog 大厅有更新时弹出的更新提示框 <br>
 * 
 */
public class DownLoad_Dialog extends DialogUniversalWrapContent implements View.OnClickListener
{
	private TextView						tv;																										// 提示信息
	/** 跟新线程的实例 */
	DownloadProgressBarAsyncTask	downloadTask;
	/** yes按钮 */
	private ImageView						yesbutton;
	private ImageView						closeButton;
	/** no按钮 */
	private ImageView						nobutton;
	/** 提示的字符串 */
	String									text;
	long									lFroceUpdata;
	boolean									isHallDownload;							// 是否是对大厅的更新?

	public DownLoad_Dialog(DownloadProgressBarAsyncTask downloadTask, String text, boolean isHallDownload)
	{
		super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.download_dlg, false);

		this.text = text;
		this.downloadTask = downloadTask;
		this.isHallDownload = isHallDownload;

		tv = (TextView) findViewById(R.id.login_prompt_text);
		// 强制更新
		HallScene hs = (HallScene) SceneMgr.getInstance().getScene(SceneMgr.Hall);
		// The cast and the lookup require the hall scene to exist and games[0] to be present in
		// its map.
		lFroceUpdata = hs.bighallGames.get(HallScene.games[0]).getlFroceUpdataFlag();

		tv.setText(text);
		Log.e("DownLoad_Dialog", "text=" + text);

		yesbutton = (ImageView) findViewById(R.id.yes_buttom);
		closeButton = (ImageView) this.findViewById(R.id.up_down_close);
		yesbutton.setOnClickListener(this);
		nobutton = (ImageView) this.findViewById(R.id.no_buttom);
		nobutton.setOnClickListener(this);

		closeButton.setOnClickListener(this);

		ResViewMgr.viewScaleOprea(findViewById(R.id.bj), true);

		// Scales a base width of 300 by the real screen width. For example, on a screen twice
		// DefauleScreenWidth the text becomes 600 px wide.
		tv.getLayoutParams().width = (int) (300.0f * DeviceInfo.ScreenWidth / ResViewMgr.DefauleScreenWidth);

	}

	@Override
	public void onBackPressed()
	{
		this.dismiss();
		downloadTask.flag = false;
		// Back leaves isDownload unchanged, but otherwise matches the close and no buttons.
		if (lFroceUpdata == 1 && !isHallDownload)
		{
			SceneMgr.getInstance().getCurScene().getAct().finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		int viewID = v.getId();
		if (viewID == R.id.yes_buttom)
		{
			this.dismiss();
			downloadTask.isDownload = true;

			downloadTask.flag = false;
			downloadTask.handler.sendEmptyMessage(0);
		}
		else if (viewID == R.id.up_down_close)
		{
			this.dismiss();
			downloadTask.isDownload = false;
			downloadTask.flag = false;
			if (lFroceUpdata == 1 && !isHallDownload)
			{
				SceneMgr.getInstance().getCurScene().getAct().finish();
			}
		}
		else if (viewID == R.id.no_buttom)
		{
			this.dismiss();
			downloadTask.isDownload = false;
			downloadTask.flag = false;
			if (lFroceUpdata == 1 && !isHallDownload)
			{
				SceneMgr.getInstance().getCurScene().getAct().finish();
			}
		}
	}

	@Override
	public void dismiss()
	{
		// Releases the bg view's resources before closing; every exit path above goes through this
		// override.
		ResGCMgr.ReleaseOprea(findViewById(R.id.bg));
		super.dismiss();
	}

}
