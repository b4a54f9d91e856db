/*
 * Builds a hall dialog where the player requests exchanging points (lGoldEggs) for phone credit,
 * gold or QQ coins, with a fourth tab showing text from HuoDongInfo. The constructor finds six
 * panel views and hides them all; setGetGoldType then picks a tab by point balance, sets the tab
 * images and makes exactly one panel visible. onClick either switches tabs and leaves the dialog
 * open, or checks the input, starts a GetchargeProgressBarAsyncTask and dismisses. The static
 * get_type records the last selected tab, and dismiss releases the scaled layout before closing.
 */
package com.zalrifen.universal.gamedlg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.universal.R;
import com.zalrifen.universal.async.GetchargeProgressBarAsyncTask;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.obj.HuoDongInfo;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.MyTools;
import com.zalrifen.universal.utils.NetUtil;

import java.text.NumberFormat;

public class GetGoldDlg extends DialogUniversalWrapContent implements View.OnClickListener{
    /**
     * These codes choose which panel setGetGoldType shows; codes 0, 1 and 2 are also passed to
     * GetchargeProgressBarAsyncTask as the request type.
     */
    final byte GET_BZHFD = 3;
    final byte GET_QB = 2;	 //领取QQ币
    final byte GET_GOLD = 1;	//领金币
    final byte GET_CHARGE = 0;	//领话费

    /**
     * Static, so it is shared by every instance and holds whichever tab was selected last, in any
     * dialog.
     */
    public static byte  get_type;
	Context context;
	/**
	 * Each tab owns one or two of these panels, and every show or reset method makes exactly one
	 * of the six visible.
	 */
	ViewGroup getchargestart,getchargesuccese,getchargeqq,getgoldstart,getgoldsuccese,getbzhf;

	private ImageView just_getcharge_Title,just_getcharge_Button,just_getgold_Title,just_getgold_Button,
	title,close_Button,email_buttom,bbs_buttom,getqb,getcharge_lqqb,bzhfd;

	public EditText tel_num,re_tel_num,getgold_qq_num,getgold_re_qq_num;
	public TextView recharge_id_num,recharge_goldeggs_text,getgold_start_text;

	public GetGoldDlg()
	{
		super( SceneMgr.getInstance().getCurScene().getAct(),R.layout.hall_getgold_dlg, false);
		context = SceneMgr.getInstance().getCurScene().getAct();
		// Temporary value only; the setGetGoldType call below always overwrites it.
		get_type = GET_BZHFD;
		getchargestart = (ViewGroup) findViewById(R.id.hall_recharge_start);
		getchargesuccese = (ViewGroup) findViewById(R.id.hall_recharge_succese);
		getchargeqq = (ViewGroup) findViewById(R.id.hall_getqb);
		getgoldstart = (ViewGroup) findViewById(R.id.hall_regold_start);
		getgoldsuccese = (ViewGroup) findViewById(R.id.hall_regold_succese);
		getbzhf = (ViewGroup)findViewById(R.id.hall_bzhfd_frame);
		just_getcharge_Title = (ImageView) findViewById(R.id.getcharge);
		// Buttons and fields are looked up inside their own panel, so the ids only have to be
		// unique within that panel.
		just_getcharge_Button = (ImageView) getchargestart.findViewById(R.id.getcharge_lqhf);
		just_getgold_Title = (ImageView) findViewById(R.id.getgold);
		just_getgold_Button = (ImageView) getgoldstart.findViewById(R.id.getgold_just_button);
		title = (ImageView) findViewById(R.id.title);
		close_Button = (ImageView) findViewById(R.id.close);
		email_buttom = (ImageView) getchargesuccese.findViewById(R.id.getdold_prompt_dia_email);
		bbs_buttom = (ImageView) getchargesuccese.findViewById(R.id.getdold_prompt_dia_bbs);
		getqb = (ImageView) findViewById(R.id.getqb);
		getcharge_lqqb = (ImageView) findViewById(R.id.getcharge_lqqb);
		bzhfd = (ImageView)findViewById(R.id.bzhfd);
		close_Button.setOnClickListener(this);
		email_buttom.setOnClickListener(this);
		bbs_buttom.setOnClickListener(this);
		just_getcharge_Button.setOnClickListener(this);
		just_getgold_Button.setOnClickListener(this);
		just_getcharge_Title.setOnClickListener(this);
		just_getgold_Title.setOnClickListener(this);
		getcharge_lqqb.setOnClickListener(this);
		getqb.setOnClickListener(this);
		bzhfd.setOnClickListener(this);
		tel_num = (EditText) getchargestart.findViewById(R.id.getgold_phone_num);
		re_tel_num = (EditText) getchargestart.findViewById(R.id.getgold_re_phone_num);
		getgold_qq_num = (EditText) getchargeqq.findViewById(R.id.getgold_qq_num);
		getgold_re_qq_num= (EditText) getchargeqq.findViewById(R.id.getgold_re_qq_num);
		recharge_goldeggs_text = (TextView)getchargestart.findViewById(R.id.getgold_prompt_text);
		getgold_start_text = (TextView)getgoldstart.findViewById(R.id.getgold_start_text);
		// All panels start hidden, so the setGetGoldType call below decides alone which one
		// appears.
		getchargestart.setVisibility(View.INVISIBLE);
		getchargesuccese.setVisibility(View.INVISIBLE);
		getchargeqq.setVisibility(View.INVISIBLE);
		getgoldsuccese.setVisibility(View.INVISIBLE);
		getgoldstart.setVisibility(View.INVISIBLE);
		getbzhf.setVisibility(View.INVISIBLE);
		
		// 20000 points exchange for 10 units of phone credit
		int phoneCredit = PlayerManager.getInstatnce().getMyself().lGoldEggs/20000*10;
		// Integer division means credit exists only from 20000 points up: 39999 gives 1*10 = 10
		// and opens the phone-credit tab, while 19999 gives 0 and falls back to the GET_BZHFD tab.
		if(phoneCredit>0){
			setGetGoldType(GET_CHARGE);
		}else {
			setGetGoldType(GET_BZHFD);
		}
	
		ResViewMgr.viewScaleOprea(findViewById(R.id.fl_getgold),true);
	}

	@Override
	public void onClick(View v) {
		// Tab clicks return with the dialog still open; the three request buttons dismiss after
		// starting their task, and the close id dismisses right away.
		int viewID = v.getId();
		if (viewID == R.id.close){
			dismiss();
		}else if (viewID == R.id.getcharge){
			setGetGoldType(GET_CHARGE);
			return;
		}else if (viewID == R.id.getgold){
			setGetGoldType(GET_GOLD);
			return;
		}else if (viewID == R.id.getqb){
			setGetGoldType(GET_QB);
			return;
		}else if (viewID == R.id.bzhfd){
			setGetGoldType(GET_BZHFD);
			return;
		}else if (viewID == R.id.getdold_prompt_dia_bbs){
			// The network check comes before dismiss, so the dialog stays open behind the tip.
			if(!NetUtil.netIsAvailable()){
				DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
				return;
			}
			dismiss();
			MyTools.openHttpWeb("http://forum.example");
			return;
		}else if (viewID == R.id.getcharge_lqhf){
			if (!NetUtil.netIsAvailable()) {
				DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
				return;
			}
			// Spaces are removed first, so "138 0000 0000" counts as 11 characters.
			String telNum = tel_num.getText().toString().replaceAll(" ","");
			String reTelNum = re_tel_num.getText().toString().replaceAll(" ","");
			// Only the first number is checked for digits; the equality test below then ensures
			// the repeated number is identical.
			if (telNum.length()!=11||reTelNum.length()!=11||!isNUM(telNum)) {
				DialogUtil.showTipDia(R.string.phone_num_erro);
				return;
			} else if(!telNum.equals(reTelNum)){
				DialogUtil.showTipDia(R.string.phone_num_diffrent);
				return;
			}else{
				long userID = PlayerManager.getInstatnce().getMyself().dwUserID;
				// The type argument 0 is used for phone credit. The number sent is the one with
				// spaces removed.
				new GetchargeProgressBarAsyncTask(SceneMgr.getInstance().getCurScene().getAct(), userID,GET_CHARGE,telNum).execute(0);
			}
			// Reached only after a request has been started, since every failed check returns
			// earlier.
			dismiss();
			return;

		}else if (viewID == R.id.getgold_just_button){
			if (!NetUtil.netIsAvailable()) {
				DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
				return;
			}
			long goldEggs = PlayerManager.getInstatnce().getMyself().lGoldEggs;
			// With no points there is nothing to exchange, so the dialog closes without a request.
			if (goldEggs <= 0) {
				dismiss();
				return;
			} else {
				long userID = PlayerManager.getInstatnce().getMyself().dwUserID;
				new GetchargeProgressBarAsyncTask(SceneMgr.getInstance().getCurScene().getAct(), userID,GET_GOLD,"").execute(0);
			}
			dismiss();
			return;
		}else if (viewID == R.id.getcharge_lqqb){
			String qq_num = getgold_qq_num.getText().toString().replaceAll(" ","");
			String re_qq_num = getgold_re_qq_num.getText().toString().replaceAll(" ","");

			// This branch checks length and equality only, with no digit test; four or more
			// characters after removing spaces pass.
			if (qq_num.length()<4) {
				DialogUtil.showTipDia(R.string.qq_num_erro);
				return;
			}
			else if(!qq_num.equals(re_qq_num))
			{
				DialogUtil.showTipDia(R.string.qq_num_diffrent);
				return;
			}
			else
			{
				long userID = PlayerManager.getInstatnce().getMyself().dwUserID;
				// Type 2 is used for QQ coins; the number goes without spaces, as it was checked.
				new GetchargeProgressBarAsyncTask(SceneMgr.getInstance().getCurScene().getAct(), userID,GET_QB,qq_num).execute(0);
			}
			dismiss();
			return;
		}

	}

	/**
	 * Used to switch the dialog to the gold-success panel while hiding the other five.
	 */
	public void showGetGoldSuccese() {
		getchargestart.setVisibility(View.INVISIBLE);
		getchargesuccese.setVisibility(View.INVISIBLE);
		getchargeqq.setVisibility(View.INVISIBLE);
		getgoldsuccese.setVisibility(View.VISIBLE);
		getgoldstart.setVisibility(View.INVISIBLE);
		getbzhf.setVisibility(View.INVISIBLE);
		
	}

	public void showGetChargeSuccese() {
		getchargestart.setVisibility(View.INVISIBLE);
		getchargesuccese.setVisibility(View.VISIBLE);
		getchargeqq.setVisibility(View.INVISIBLE);
		getgoldsuccese.setVisibility(View.INVISIBLE);
		getgoldstart.setVisibility(View.INVISIBLE);
		getbzhf.setVisibility(View.INVISIBLE);
		
	}

	/**
	 * Picks the panel content from the same 20000-point threshold as the constructor, then shows
	 * only the phone-credit input panel; it always returns true.
	 */
	public boolean resetGetChargeText() {
		int goldEggs = PlayerManager.getInstatnce().getMyself().lGoldEggs;
		if(goldEggs/20000*10>0){
			recharge_goldeggs_text.setText("");
			recharge_goldeggs_text.setBackgroundResource(R.drawable.gxnhdhf);
		}else{
			// Below the threshold the raw point count is shown without separators, for example
			// 15000 points.
			recharge_goldeggs_text.setText("您拥有"+goldEggs+"话费点，20000话费点可兑换10元话费");
		}
		getchargestart.setVisibility(View.VISIBLE);
		getchargesuccese.setVisibility(View.INVISIBLE);
		getchargeqq.setVisibility(View.INVISIBLE);
		getgoldsuccese.setVisibility(View.INVISIBLE);
		getgoldstart.setVisibility(View.INVISIBLE);
		getbzhf.setVisibility(View.INVISIBLE);
		return true;
	}

	public void resetGetgoldText() {
		int goldEggs = PlayerManager.getInstatnce().getMyself().lGoldEggs;
		// The text displays each point as 12 gold, so 1000 points shows 12000.
		int gold = goldEggs * 12;
		StringBuffer text = new StringBuffer("");
		StringBuffer goldText = new StringBuffer("");
		int digitsLeft=0, j=0;
		text.append(goldEggs);
		digitsLeft = text.length();
		j=0;
		// insert a separator every three digits, from the right
		while (digitsLeft >= 4) {

			// The offset j*4 steps over each group already separated, three digits plus a
			// one-character separator, so it assumes the separator string has one character.
			// Tracing 1234567: insert at 7-0-3 = 4, giving 1234,567; then at 8-4-3 = 1, giving
			// 1,234,567; digitsLeft is 1 and the loop stops.
			text.insert(text.length() - j * 4 - 3,	context.getString(R.string.gold_egg_phonecard_4));
			digitsLeft = digitsLeft - 3;
			j++;
		}
		// The prefix and the middle string frame the point count, and gold_egg_gold_8 closes the
		// sentence after the gold count.
		text.insert(0, context.getString(R.string.gold_egg_phonecard_1));
		text.append(context.getString(R.string.gold_egg_gold_7));

		goldText.append(gold);
		digitsLeft = goldText.length();
		j=0;
		// The same grouping loop is applied to the gold amount, 12000 becoming 12,000.
		while (digitsLeft >= 4) {
			goldText.insert(goldText.length() - j * 4 - 3,	context.getString(R.string.gold_egg_phonecard_4));
			digitsLeft = digitsLeft - 3;
			j++;
		}

		text.append(goldText);
		text.append(context.getString(R.string.gold_egg_gold_8));
		getgold_start_text.setText(text.toString());
		getchargestart.setVisibility(View.INVISIBLE);
		getchargesuccese.setVisibility(View.INVISIBLE);
		getchargeqq.setVisibility(View.INVISIBLE);
		getgoldsuccese.setVisibility(View.INVISIBLE);
		getgoldstart.setVisibility(View.VISIBLE);
		getbzhf.setVisibility(View.INVISIBLE);
	}

	/**
	 * Stores the tab in the static get_type, highlights its image (the resources ending in 0)
	 * while the others get the images ending in 1, and shows that tab's panel.
	 */
	public void setGetGoldType(byte type) {

		get_type = type;
		switch (get_type) {
		case GET_CHARGE:
			just_getcharge_Title.setBackgroundResource(R.drawable.gg_linghf0);
			getqb.setBackgroundResource(R.drawable.gg_lingqb1);
			just_getgold_Title.setBackgroundResource(R.drawable.bt_lingjb1);
			resetGetChargeText();
			break;
		case GET_GOLD:
			just_getcharge_Title.setBackgroundResource(R.drawable.gg_linghf1);
			getqb.setBackgroundResource(R.drawable.gg_lingqb1);
			just_getgold_Title.setBackgroundResource(R.drawable.bt_lingjb0);
			resetGetgoldText();
			break;
		case GET_QB:
			just_getcharge_Title.setBackgroundResource(R.drawable.gg_linghf1);
			getqb.setBackgroundResource(R.drawable.gg_lingqb0);
			just_getgold_Title.setBackgroundResource(R.drawable.bt_lingjb1);
			int goldEggs = PlayerManager.getInstatnce().getMyself().lGoldEggs;
			// Same 20000-point threshold as the phone-credit tab: at or above it a background
			// image replaces the text, below it the balance is shown with locale grouping.
			if(goldEggs/20000*10>0){
				((TextView) findViewById(R.id.getqq_prompt_text)).setText("");
				((TextView) findViewById(R.id.getqq_prompt_text)).setBackgroundResource(R.drawable.gxnhdqb);
			}else{
				((TextView) findViewById(R.id.getqq_prompt_text)).setText("您拥有"+NumberFormat.getInstance().format(PlayerManager.getInstatnce().getMyself().lGoldEggs)+"话费点，20000话费点可兑换10Q币");
			}
			getchargestart.setVisibility(View.INVISIBLE);
			getchargesuccese.setVisibility(View.INVISIBLE);
			getchargeqq.setVisibility(View.VISIBLE);
			getgoldsuccese.setVisibility(View.INVISIBLE);
			getgoldstart.setVisibility(View.INVISIBLE);
			getbzhf.setVisibility(View.INVISIBLE);
			break;
		// Its text comes from HuoDongInfo, not from the point balance.
		case GET_BZHFD:
			just_getcharge_Title.setBackgroundResource(R.drawable.gg_linghf1);
			getqb.setBackgroundResource(R.drawable.gg_lingqb1);
			just_getgold_Title.setBackgroundResource(R.drawable.bt_lingjb1);
			bzhfd.setBackgroundResource(R.drawable.bt_bzhfd0);
			((TextView)findViewById(R.id.tv_bhd)).setText(HuoDongInfo.getInstance().getHDInfo());
			getchargestart.setVisibility(View.INVISIBLE);
			getchargesuccese.setVisibility(View.INVISIBLE);
			getchargeqq.setVisibility(View.INVISIBLE);
			getgoldsuccese.setVisibility(View.INVISIBLE);
			getgoldstart.setVisibility(View.INVISIBLE);
			getbzhf.setVisibility(View.VISIBLE);
			break;
		}

	}

	/**
	 * Returns true only when every character is an ASCII 0 to 9 digit; an empty string returns
	 * true, which the length check in onClick rules out before this is called.
	 */
	public boolean isNUM(String s) {
		boolean allDigits = true;
		int j = s.length();
		char tch;
		for (int i = 0; i < j; i++) {
			tch = s.charAt(i);
			if (tch < '0' || tch > '9') {
				allDigits = false;
				break;
			}
		}
		return allDigits;
	}
	
	public void onBackPressed() 
	{	
		dismiss();
	}
	
	/**
	 * Resources under fl_getgold are released before the dialog closes; the back key and every
	 * button go through this method, so each way out releases them.
	 */
	@Override public void dismiss() 
	{
		ResGCMgr.ReleaseOprea(findViewById(R.id.fl_getgold));
		super.dismiss();
	}


}
