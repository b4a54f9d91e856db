/*
 * Shows a cross-promotion dialog filled from the PaymentgetInstance singleton: a title, a message
 * split on '|' into two lines, and an icon loaded through the caller's ImageLoader. The
 * constructor calls isInstallAPP, which scans the installed packages and sets the shared static
 * operatorID to OPEN_APP or DOWN_APP. A later receive click calls operator, which reads that ID
 * and either launches the promoted app or shows DownloadZjdDlg. GuideExitDlg uses the same static
 * pair in the same order, so whichever dialog was built last decides what operator does.
 */
package com.zalrifen.universal.gamedlg;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideDlg extends DialogUniversalWrapContent implements View.OnClickListener {

	ImageView iv_closebtn;
	ImageView iv_receivetn;
	ImageView iv_cont;
	
	public static final int OPEN_APP=1;
	public static final int DOWN_APP=2;
	/**
	 * Starts at 0, which matches no case in operator, so operator does nothing until isInstallAPP
	 * has run once.
	 */
	public static int operatorID=0;
	private TextView tv_title,tv_msg,tv_cont;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public GuideDlg(ImageLoader imageLoader,DisplayImageOptions options) {
		super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.dia_guide,false);
		setCancelable(true);
		
		this.iv_closebtn=(ImageView)findViewById(R.id.btn_guide_close);
		iv_closebtn.setOnClickListener(this);
		
		this.iv_receivetn=(ImageView)findViewById(R.id.btn_guide_receive);
		iv_receivetn.setOnClickListener(this);
		
		this.tv_title=(TextView)findViewById(R.id.tv_title);
		this.tv_msg=(TextView)findViewById(R.id.tv_msg);
		this.tv_cont=(TextView)findViewById(R.id.tv_cont);
		
		// The message is only split when a title is present; without a '|' it is all first line
		// and the second line stays empty.
		if (PaymentgetInstance.getInstance().getTitle()!=null) {
			tv_title.setText(PaymentgetInstance.getInstance().getTitle());
			String contents[]=PaymentgetInstance.getInstance().getMessage().split("\\|");
			tv_msg.setText(contents[0]);
			tv_cont.setText(contents.length > 1 ? contents[1] : "");
		}
		
		this.imageLoader=imageLoader;
		this.options=options;
		
		iv_cont=(ImageView)findViewById(R.id.img_cont);
		// The icon URL comes from the same singleton, and the display options are the ones passed
		// to the constructor.
		imageLoader.displayImage(PaymentgetInstance.getInstance().getIconurl(), iv_cont,options);
		
		// This must run before any receive click, because operator acts on the operatorID set
		// here.
		isInstallAPP(PaymentgetInstance.getInstance().getPackagename());
		ResViewMgr.viewScaleOprea(findViewById(R.id.rl_guide), true);
	}

	@Override
	public void onClick(View v) {
		// With no network the receive button only shows a tip and the dialog stays open; close
		// still closes it.
		if(v.getId() == R.id.btn_guide_receive && !NetUtil.netIsAvailable()){
			DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
			return;
		}
		int viewID = v.getId();
		if (viewID == R.id.btn_guide_close) {
			this.dismiss();
		} else if (viewID == R.id.btn_guide_receive) {
			 // When the package name is exactly "ok", operator is skipped, but the dialog is still
			 // dismissed.
			 if (!PaymentgetInstance.getInstance().getPackagename().equals("ok")) {
				 operator();
			 }
			this.dismiss();
		}
	}

	/**
	 * Static so GuideExitDlg can call it without an instance; the launched or downloaded package
	 * is read from the singleton again at call time.
	 */
	public static void operator() {
		switch (operatorID) {
		case OPEN_APP:// 启动已有的应用
			openApp(PaymentgetInstance.getInstance().getPackagename());
			break;
		case DOWN_APP:// 下载新应用
			new DownloadZjdDlg().show();
			break;
		}
	}

	/**
	 * 判断当前程序是否安装，据此设置要执行的操作
	 */
	public static void isInstallAPP(String packageName){

		// Flag 0 asks only for basic package info; the names are copied into a list that contains
		// then scans. If infos is null the list stays empty and the result is DOWN_APP.
		List<PackageInfo> infos = MainActivity.getApp().getPackageManager().getInstalledPackages(0);
		List<String> package_list=new ArrayList<String>();
		if(infos != null) {     
			for(int i=0; i<infos.size(); i++) {   
				String pName = infos.get(i).packageName;  
				package_list.add(pName);
			}
		}
		// An exact package-name match selects OPEN_APP; anything else selects DOWN_APP.
		if (package_list.contains(packageName)) {
			//操作:已安装
			Log.e("CrossPromotion",packageName+"已安装");
			operatorID=OPEN_APP;
		}else {
			Log.e("CrossPromotion",packageName+"没安装");
			operatorID=DOWN_APP;
		}
	}
	
	public static void openApp(String packageName) {

		PackageManager manager = MainActivity.getApp().getPackageManager();
		// Gets the promoted package's launch intent, starts it from MainActivity, then finishes
		// MainActivity so the game closes behind the launched app.
		Intent i = manager.getLaunchIntentForPackage(packageName);
		MainActivity.getApp().startActivity(i);
		MainActivity.getApp().finish();
	}
}
