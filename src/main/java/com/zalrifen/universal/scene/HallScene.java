/*
 * Runs the lobby screen. init looks up the views, fills the player header from PlayerManager's own
 * player, fills ten tables with random seat images, and builds an eight-slot game grid from the
 * static games array and the bighallGames map. It then shows either the big hall (the game grid)
 * or the small hall (the tables and the start button). Clicks go through onClick to dialogs, to
 * switchGame, or to the StartGameListener set by setOnStartGameListener. That listener must be set
 * before a start click or the new-user path in init. The music on/off state is kept in isPlayAudio
 * and mirrored to the stored PLAYMUSIC value.
 */
package com.zalrifen.universal.scene;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.zalrifen.firend_circle.ContactSyatem;
import com.zalrifen.firend_circle.Hall_huodong_Dlg;
import com.zalrifen.firend_circle.ListAdapter;
import com.zalrifen.firend_circle.SuccessYaoQingFriendDlg;
import com.zalrifen.firend_circle.ZJDFriend;
import com.zalrifen.music.MusicManager;
import com.zalrifen.universal.GlobalMgr;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.anim.AnimMgr;
import com.zalrifen.universal.async.DownloadProgressBarAsyncTask;
import com.zalrifen.universal.async.RequestFriendsAsyncTask;
import com.zalrifen.universal.async.UpdateFriendsAsyncTask;
import com.zalrifen.universal.gamedlg.GetGoldDlg;
import com.zalrifen.universal.gamedlg.GiveMoney_Dlg;
import com.zalrifen.universal.gamedlg.GongGao_Dlg;
import com.zalrifen.universal.gamedlg.GuideDlg;
import com.zalrifen.universal.gamedlg.GuideExitDlg;
import com.zalrifen.universal.gamedlg.Level_Down_Dialog;
import com.zalrifen.universal.gamedlg.Level_Up_Dialog;
import com.zalrifen.universal.gamedlg.LotteryDlg;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.gamedlg.RechargeTipDlg;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.login.Send1_1GPLoginByAccountsMessage;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.GameServerList;
import com.zalrifen.universal.obj.Player;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.obj.ZJDgame;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.EnumFlagUtil;
import com.zalrifen.universal.utils.GetNetResource;
import com.zalrifen.universal.utils.MarqueeText;
import com.zalrifen.universal.utils.MyTools;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class HallScene extends SceneAdapter implements View.OnClickListener {
	/**
	 * The ten table containers found by id name in init (hall_table_num0 to hall_table_num9). The
	 * table methods all index into this array, so it must be filled before they run.
	 */
	public ViewGroup[] table;
    public TextView cbMember;
    public TextView szDwellingPlace;
	public TextView uAccount;
	public TextView lScore;
	public TextView lGoldEggs;
	public ImageView headinfo_zjdlevel;
	private ImageView hall_soon_start_button;
	private ImageView hall_head_icon;
	private ImageView hall_audio;
	private ImageView hall_get_tel_charge;
	private ImageView hall_recharge_gold;
	private ImageView hall_title;
	private ImageView hall_huodong_btn;
	private ImageView huodong_new_num;
	public static FrameLayout hall_huodong_new;
	
	private AnimationDrawable animStart;

	private FrameLayout hall_soon_start_frame;

    public static boolean isSecondPC = false;

    /**
     * Mirrors the stored PLAYMUSIC value. init sets it from that value and clickMusic flips it,
     * saving the new state each time.
     */
    public static boolean isPlayAudio = false;
	public boolean isshowUpDownLevel;
	public static boolean isGift;
	public boolean isshowRecharge;
	StartGameListener listener;
	/**
	 * Filled in init with the same ten table views as table. tablesBgMap holds each table's
	 * table_wait_bg child.
	 */
	private HashMap<Integer, View> tablesMap = new HashMap<Integer, View>();
	private HashMap<Integer, View> tablesPlayersMap = new HashMap<Integer, View>();
	private HashMap<Integer, View> tablesBgMap = new HashMap<Integer, View>();
	/**
	 * Three seat drawables indexed by the seat flags. Index 2 is the empty-seat look: UpdateTable
	 * counts flag 2 as an empty seat, and setTableEmpty uses index 2 for every seat it sets.
	 */
	public int[] table_player_tx_id;
	/**
	 * Indexed directly by the player's ZjdLevel in init, so a level outside 0 to 7 throws
	 * ArrayIndexOutOfBoundsException there.
	 */
	int[] game_levels = new int[] { R.drawable.lv_biaoq0,
			R.drawable.lv_biaoq1, R.drawable.lv_biaoq2, R.drawable.lv_biaoq3,
			R.drawable.lv_biaoq4, R.drawable.lv_biaoq5, R.drawable.lv_biaoq6,
			R.drawable.lv_biaoq7 };
	/**
	 * Static game keys for the eight grid slots. Slot 0 is this game: its key names the title
	 * drawable, and its button returns to the small hall instead of switching. setBigHallGames
	 * replaces the whole array.
	 */
	public static String[] games = new String[8];
	/**
	 * Static one-shot flags, so the promotion and gift dialogs open at most once per process and
	 * not once per visit to the hall.
	 */
	public static boolean isShowTuiGuangDlg = true;
	public static boolean isShowGiftDlg = true;
	/**
	 * Starts true and is cleared by showSmallHallOpera. While it is true, init skips the
	 * level-change and bankruptcy dialogs.
	 */
	public boolean showBigHall = true;
	/**
	 * Keyed by the strings in games. A slot whose key has no entry cannot be launched and is
	 * greyed out by updateBigHall.
	 */
	public HashMap<String, ZJDgame> bighallGames = new HashMap<String, ZJDgame>();
	HashMap<Integer, View> bhGameBtnMap = new HashMap<Integer, View>();
	HashMap<Integer, TextView> bhGameTextMap = new HashMap<Integer, TextView>();
	RelativeLayout rl_bigHall;
	public ViewGroup hall_headinfo;

	/**
	 * Scratch seat flags for the four seats, overwritten on every UpdateTable call.
	 */
	int[] indexFlag = new int[4];
    private DisplayImageOptions placeholderOptions;
    
    /**
     * Static, and rebuilt by every constructor call. It is passed to the activity and guide
     * dialogs for memory and disk caching of their images.
     */
    private static DisplayImageOptions options;
    
    LinearLayout hall_wait_time_bj;
    ScheduledFuture<?> scheduledFuture;
	/**
	 * Only builds the image options here. Views are not looked up until init, so no view field can
	 * be used before init runs.
	 */
	public HallScene(int id, Activity act) {
		super(id, R.layout.hall, act);
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.displayer(new SimpleBitmapDisplayer()).build();
		placeholderOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.a1).showImageOnFail(R.drawable.a1)
                .showImageOnLoading(R.drawable.a1).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new SimpleBitmapDisplayer()).build();

	}
    public LotteryDlg lotteryDlg;
    /**
     * Posts to the main looper of the current scene's activity, so it can be called from a
     * background thread. Each call replaces lotteryDlg with a new dialog.
     */
    public void showLotteryDlg(){
    	Handler mainHandler = new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper());
		mainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				lotteryDlg = null;
				lotteryDlg = new LotteryDlg();
				lotteryDlg.show();
			}
		});
		

    }
    TextView soonstartintrodus;
	@Override
	public void release() {
		ViewGroup bg = ((ViewGroup) act.findViewById(R.id.bg));
		if (bg != null) {
			bg.setVisibility(View.INVISIBLE);
		}
		ResGCMgr.ReleaseOprea(bg);
        MusicManager.getInstance().stopBGM();
	}

	@Override
	public void viewScale() {
		ResViewMgr.viewScaleOprea(act
				.findViewById(R.id.rl_hall_top), true);
		ResViewMgr
				.viewScaleOprea(act
						.findViewById(R.id.rl_hall_bottom), false);

		ResViewMgr.viewScaleOprea(act
				.findViewById(R.id.myListView), false);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.hall_soon_start_button) {
			hall_soon_start_button.setClickable(false);
			// re-enable the start button after a short delay to block double clicks
			hall_soon_start_button.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					hall_soon_start_button.setClickable(true);
				}
			}, 2000);
			// listener must be set by this point, or the click throws NullPointerException.
			listener.onClickStartGame();
		} else if (id == R.id.hall_get_tel_charge) {
			getcharge_dlg4_451 = new GetGoldDlg();
			getcharge_dlg4_451.show();
		} else if (id == R.id.hall_recharge_gold) {
			new RechargeTipDlg().show();
		} else if (id == R.id.bighall_btn_game0) {
			showSmallHallOpera();
		} else if (id == R.id.bighall_btn_game1) {
			switchGame(1);
		} else if (id == R.id.bighall_btn_game2) {
			switchGame(2);
		} else if (id == R.id.bighall_btn_game3) {
			switchGame(3);
		} else if (id == R.id.bighall_btn_game4) {
			switchGame(4);
		} else if (id == R.id.bighall_btn_game5) {
			switchGame(5);
		} else if (id == R.id.bighall_btn_game6) {
			switchGame(6);
		} else if (id == R.id.bighall_btn_game7) {
			switchGame(7);
		} else if (id == R.id.hall_audio) {
			clickMusic();
		} else if (id == R.id.hall_huodong_btn) {
			// Resets the shown flag before opening the activity dialog, then hides the
			// new-activity badge, which init may have made visible.
			Hall_huodong_Dlg.isHallShowed=false;
			new Hall_huodong_Dlg(ImageLoader.getInstance(), options).show();
			
			hall_huodong_new.setVisibility(View.GONE);
		} else if (id == R.id.hall_headinfo) {
			showFreinds();
		}
	}

	// launches the installed game app, or downloads it when it is not installed
	private void switchGame(int point) {
		
		// Does nothing when the slot's key has no bighallGames entry. updateBigHall disables those
		// buttons anyway.
		if(bighallGames.get(games[point])!=null){
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> resolveInfos = act.getPackageManager()
					.queryIntentActivities(mainIntent, 0);
			boolean shouldDownLoad = true;
			// Scans every launcher activity for the game's class name. Any match means the game is
			// installed, so no download is started; with no match, the download task runs and the
			// method returns.
			for (int i = 0, j = resolveInfos.size(); i < j; i++) {
				if (resolveInfos.get(i).activityInfo.name
						.equals(bighallGames.get(games[point]).getCls())) {
					shouldDownLoad = false;
				}
			}
			if (shouldDownLoad) {
				new DownloadProgressBarAsyncTask(games[point], true)
						.execute(1);
				return;
			}
			Intent intent = new Intent();
			// Hands the stored ID and PASSWORD values to the other game as extras, then finishes
			// this activity once that game has been started.
			intent.putExtra("username", MyTools.loadRMS(Config.rmsName,
					"ID"));
			intent.putExtra("password", MyTools.loadRMS(Config.rmsName,
					"PASSWORD"));
			ComponentName componentName = new ComponentName(bighallGames
					.get(games[point]).getPkg(), bighallGames
					.get(games[point]).getCls());
			intent.setComponent(componentName);
			act.startActivity(intent);
			SceneMgr.getInstance().getCurScene().getAct().finish();

		}

	}

	public GetGoldDlg getcharge_dlg4_451;

	/**
	 * Sets the number of real seats per table, which UpdateTable reads. With the default of 0, no
	 * seat counts as empty, so every table gets the full background and the fourth seat is hidden.
	 */
	public void setTablePlayerNumber(int _table_player_number) {
		table_player_number = _table_player_number;
	}

	int table_player_number;

	public void setBigHallGames(String[] _games) {
		// Keeps the caller's array itself, so later changes the caller makes to it show up here.
		games = _games;
		
	}


	/**
	 * Needs init to have filled bhGameBtnMap and bhGameTextMap first. It returns at once unless
	 * games has exactly 8 entries, and it skips slots whose key is null or empty.
	 */
	public void updateBigHall() {
		if (games == null || games.length != 8) {
			return;
		}
		for (int i = 0; i < 8; i++) {
			if (games[i] != null && !games[i].equals("")) {
				// The button background is looked up by name. For example, key "ddz" gives
				// "bighall_s_ddz_normal".
				bhGameBtnMap.get(i).setBackgroundResource(
						getDrawbleIDByName("bighall_s_" + games[i] + "_normal"));
				GameServerList gameServerList = GameServerList.getInstatnce();

				// Each known key passes its own fixed number to getOnlineNum for the online count.
				// A key not in this chain keeps its existing text.
				if (games[i].equals("phz")) {
					bhGameTextMap.get(i).setText(
							gameServerList.getOnlineNum(500) + "人");
				} else if (games[i].equals("sdh")) {
					bhGameTextMap.get(i).setText(
							gameServerList.getOnlineNum(310) + "人");
				} else if (games[i].equals("csmj")) {

					bhGameTextMap.get(i).setText(
							gameServerList.getOnlineNum(400) + "人");
				} else if (games[i].equals("pdk")) {
					bhGameTextMap.get(i).setText(
							gameServerList.getOnlineNum(320) + "人");
				} else if (games[i].equals("ddz")) {

					bhGameTextMap.get(i).setText(
							gameServerList.getOnlineNum(300) + "人");
				} else if (games[i].equals("zjh")) {
					bhGameTextMap.get(i).setText(
							gameServerList.getOnlineNum(330) + "人");
				} else if (games[i].equals("zp")) {

					bhGameTextMap.get(i).setText(
							gameServerList.getOnlineNum(520) + "人");
				} else if (games[i].equals("ppt")) {
					bhGameTextMap.get(i).setText(
							gameServerList.getOnlineNum(800) + "人");	
				}
				
		
				// grey out and disable games that are unknown or not enabled
				if (bighallGames.get(games[i])==null||!bighallGames.get(games[i]).isEnable()) {
					// Slot 0 is never greyed out, even when it is missing or disabled, because it
					// is the current game.
					if (i == 0) {
						continue;
					}
					// Saturation 0 renders the button in greyscale. mutate gives this view its own
					// drawable state, so other users of the same resource keep their colours.
					ColorMatrix cm = new ColorMatrix();
					cm.setSaturation(0);
					ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
					try {
						bhGameBtnMap.get(i).getBackground().mutate()
								.setColorFilter(cf);
						bhGameBtnMap.get(i).setEnabled(false);

					} catch (Exception e) {
						e.printStackTrace();
					}
					// With no bighallGames entry the slot shows a fixed label; a disabled entry
					// shows its own tip text instead.
					if (bighallGames.get(games[i]) == null) {

						bhGameTextMap.get(i).setText("研发中");
					} else {
						bhGameTextMap.get(i).setText(
								bighallGames.get(games[i]).getTip());
					}
				}

			}
		}
	}

	/**
	 * Refreshes the header after a change to the player, as in showFreinds. Unlike init, it takes
	 * the account name from the player object and the level icon by drawable name. A gender other
	 * than 1 or 2 leaves the icon unchanged.
	 */
	public void updateHead() {
		this.uAccount.setText(PlayerManager.getInstatnce().getMyself().szAccounts);
		this.cbMember.setText(Player.age + "");
		this.szDwellingPlace.setText(PlayerManager.getInstatnce().getMyself().szDwellingPlace);
		// NumberFormat uses the default locale's grouping. In an English locale, 1234567 shows as
		// 1,234,567.
		this.lScore.setText(NumberFormat.getInstance().format(PlayerManager.getInstatnce().getMyself().lScore));
		this.lGoldEggs.setText(NumberFormat.getInstance().format(PlayerManager.getInstatnce().getMyself().lGoldEggs));
		switch (PlayerManager.getInstatnce().getMyself().cbGender) {
		case 1:
			hall_head_icon.setBackgroundResource(getDrawbleIDByName("dttx_boy"
					+ PlayerManager.getInstatnce().getMyself().wFaceID));
			break;

		case 2:
			hall_head_icon.setBackgroundResource(getDrawbleIDByName("dttx_girl"
					+ PlayerManager.getInstatnce().getMyself().wFaceID));
			break;
		}
		headinfo_zjdlevel.setBackgroundResource(getDrawbleIDByName("lv_biaoq"
				+ PlayerManager.getInstatnce().getMyself().ZjdLevel));
	}

	/**
	 * Shows the start frame and its hint text. The animation restart is posted so it runs after
	 * the view is laid out; stopping first makes start replay the frames even if they are already
	 * running.
	 */
	public void onSoonStart() {
			hall_soon_start_frame.setVisibility(View.VISIBLE);
			soonstartintrodus.setVisibility(View.VISIBLE);

			hall_soon_start_frame.post(new Runnable() {
				@Override
				public void run() {
					if (animStart != null) {
						animStart.stop();
						animStart.start();
					}
				}
			});

	}

	/**
	 * Opens the activity dialog only if that dialog has not been shown yet.
	 */
	public void updateHD(){
		if(!Hall_huodong_Dlg.isShowed){
			new Hall_huodong_Dlg(ImageLoader.getInstance(), options).show();
		}
	}
	
	/**
	 * Undoes the hiding of the background that init does for new users and that release does.
	 */
	public void showBackgroundIfHidden() {

		View view = null;
		if (act != null) {
			view = act.findViewById(R.id.bg);
		}
		if (view != null) {
			if (view.getVisibility() == View.INVISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void init() {
		ListView lv = (ListView) act.findViewById(R.id.myListView);
		lv.setVisibility(View.INVISIBLE);
		// For a new user the background stays hidden, since init goes straight on to start a game
		// further down.
		if (GameClient.loginFinishState == EnumFlagUtil.LoginFinishState.NewUser) {
			View bgView = act.findViewById(R.id.bg);
			bgView.setVisibility(View.INVISIBLE);
		}
		GameClient.getInstance().isConnectGameServer = false;
		GameServerList.getInstatnce().sortGameServer(null);

		// Table ids are resolved by name from hall_table_num0 to hall_table_num9. A missing id
		// makes the table_wait_bg lookup throw.
		for (int i = 0; i < 10; i++) {

			tablesMap.put(
					i,
					act.findViewById(getIDByName("hall_table_num" + i)));
			tablesBgMap.put(i,
					tablesMap.get(i).findViewById(R.id.table_wait_bg));
		}
	

		this.hall_headinfo = (ViewGroup) act.findViewById(R.id.hall_headinfo);
		MusicManager.getInstance().stopBGM();
		
        cbMember=(TextView)hall_headinfo.findViewById(R.id.cbMember);
        uAccount=(TextView)hall_headinfo.findViewById(R.id.uAccount);
        szDwellingPlace=(TextView)hall_headinfo.findViewById(R.id.szDwellingPlace);
        lScore=(TextView)hall_headinfo.findViewById(R.id.lScore);
        lGoldEggs=(TextView)hall_headinfo.findViewById(R.id.lGoldEggs);
        hall_head_icon=(ImageView) hall_headinfo.findViewById(R.id.hall_head_icon);
        headinfo_zjdlevel=(ImageView) hall_headinfo.findViewById(R.id.headinfo_zjdlevel);
        
		ViewGroup hall_gold_friend_telcharge = (ViewGroup) act
				.findViewById(R.id.hall_gold_friend_telcharge);
		hall_recharge_gold = (ImageView) hall_gold_friend_telcharge
				.findViewById(R.id.hall_recharge_gold);
		hall_get_tel_charge = (ImageView) hall_gold_friend_telcharge
				.findViewById(R.id.hall_get_tel_charge);

		AnimMgr.getInstance().playFrameAnim(hall_get_tel_charge, null);
		MarqueeText tv = (MarqueeText) act.findViewById(R.id.tv_dyjrw);
		tv.startScroll();

		// A marquee text from the payment config replaces the text set in the layout.
		if (PaymentgetInstance.getInstance().getMarqueeText() != null) {
			MarqueeText tv2 = (MarqueeText) act.findViewById(R.id.tv_dyjrw);
			tv2.setText(PaymentgetInstance.getInstance().getMarqueeText());

		}
		AnimMgr.getInstance().playFrameAnim(hall_get_tel_charge, null);
		
		hall_huodong_btn  = (ImageView)hall_gold_friend_telcharge.findViewById(R.id.hall_huodong_btn);
		hall_huodong_new  =(FrameLayout)hall_gold_friend_telcharge.findViewById(R.id.hall_huodong_new);
		huodong_new_num  = (ImageView)hall_gold_friend_telcharge.findViewById(R.id.huodong_new_num);
		
		// The badge shows only when newDisplay is above 0 and the hall flag is set. A huodong_num
		// from 1 to 9 picks the matching digit image; any other value keeps the current one.
		if(GetNetResource.newDisplay>0&&Hall_huodong_Dlg.isHallShowed){
			        hall_huodong_new.setVisibility(View.VISIBLE);
			        Log.e("HallScene", "isDisplay="+GetNetResource.newDisplay+"######huodong_num="+GetNetResource.huodong_num);
			        switch (GetNetResource.huodong_num) {
			        case 1:
						huodong_new_num.setBackgroundResource(R.drawable.huodong_new1);
					 	break;
			        case 2:
						huodong_new_num.setBackgroundResource(R.drawable.huodong_new2);
					  	break;
			        case 3:
						huodong_new_num.setBackgroundResource(R.drawable.huodong_new3);
						 break;
			        case 4:
						huodong_new_num.setBackgroundResource(R.drawable.huodong_new4);
						 break;
			        case 5:
						huodong_new_num.setBackgroundResource(R.drawable.huodong_new5);
						 break;
			        case 6:
						huodong_new_num.setBackgroundResource(R.drawable.huodong_new6);
						 break;
			        case 7:
						huodong_new_num.setBackgroundResource(R.drawable.huodong_new7);
						 break;
			        case 8:
						huodong_new_num.setBackgroundResource(R.drawable.huodong_new8);
						 break;
			        case 9:
						huodong_new_num.setBackgroundResource(R.drawable.huodong_new9);
						 break;
					default:
						break;
					}
		}else{
			hall_huodong_new.setVisibility(View.GONE);
		}
			

		hall_title = (ImageView) act.findViewById(R.id.iv_hall_title);
		// The title drawable is named after the current game. For example, games[0] = "ddz" gives
		// "ddz_title".
		hall_title.setBackgroundResource(getDrawbleIDByName(games[0] + "_title"));
		View iv_guang=act.findViewById(R.id.iv_guang);
		Animation animation=AnimationUtils.loadAnimation(act, R.anim.bighall_guang_rotate);
		iv_guang.startAnimation(animation);
		hall_audio = (ImageView) act.findViewById(R.id.hall_audio);
		hall_soon_start_frame = (FrameLayout) act
				.findViewById(R.id.hall_soon_start_frame);
		
		// The frame's background is set to an animation resource, so the cast on the next line
		// depends on that resource being an animation list.
		hall_soon_start_frame
				.setBackgroundResource(R.anim.hallsoonstart_frame_anim);
		animStart = (AnimationDrawable) hall_soon_start_frame.getBackground();
		hall_soon_start_button = (ImageView) hall_soon_start_frame
				.findViewById(R.id.hall_soon_start_button);
		hall_soon_start_button
				.setBackgroundResource(R.drawable.bt_maskd0);
		soonstartintrodus = (TextView)act.findViewById(R.id.soonstartintrodus);

		hall_recharge_gold.setOnClickListener(this);
		hall_get_tel_charge.setOnClickListener(this);
		hall_soon_start_button.setOnClickListener(this);
		hall_huodong_btn.setOnClickListener(this);
		hall_audio.setOnClickListener(this);
		headinfo_zjdlevel.setBackgroundResource(game_levels[PlayerManager.getInstatnce().getMyself().ZjdLevel]);
		
		// The account name shown here comes from the login message's static field, not from the
		// player object.
		uAccount.setText(Send1_1GPLoginByAccountsMessage.account);
		cbMember.setText(Player.age + "");
		szDwellingPlace.setText(PlayerManager.getInstatnce().getMyself().szDwellingPlace);
		lScore.setText(NumberFormat.getInstance().format(PlayerManager.getInstatnce().getMyself().lScore));
		lGoldEggs.setText(NumberFormat.getInstance().format(PlayerManager.getInstatnce().getMyself().lGoldEggs));
		switch (PlayerManager.getInstatnce().getMyself().cbGender) {
		case 1:
			hall_head_icon.setBackgroundResource(getDrawbleIDByName("dttx_boy"
					+ PlayerManager.getInstatnce().getMyself().wFaceID));
			break;

		case 2:
			hall_head_icon.setBackgroundResource(getDrawbleIDByName("dttx_girl"
					+ PlayerManager.getInstatnce().getMyself().wFaceID));
			break;
		}

		this.table = new ViewGroup[10];
		for (int i = 0; i < 10; i++) {
			table[i] = (ViewGroup) act.findViewById(act.getResources()
					.getIdentifier("hall_table_num" + i, "id",
							act.getPackageName()));
			table[i].setVisibility(View.VISIBLE);
		}
		// Seat images by flag: 0 and 1 are the two occupied looks, and 2 is an empty seat.
		this.table_player_tx_id = new int[3];
		table_player_tx_id[0] = R.drawable.ui_fangjwjtx0;
		table_player_tx_id[1] = R.drawable.ui_fangjwjtx1;
		table_player_tx_id[2] = R.drawable.ui_fangjwjtx2;
		{
			// One random offset shifts every displayed table number. With an offset of 37, the
			// tables read 38 to 47.
			int tableNumOffset = MyTools.getRan(0, 190);
			for (int i = 0; i < table.length; i++) {
				UpdateTable(i);
				TextView tv2 = (TextView) table[i]
						.findViewById(R.id.table_num);
				tv2.setText((i + 1 + tableNumOffset) + "");
			}
			// Forces one randomly chosen table to look empty after the random fill above.
			setTableEmpty(MyTools.getRan(table.length));
		}
		onSoonStart();
		rl_bigHall = (RelativeLayout) act.findViewById(R.id.bighall);
		for (int i = 0; i < 8; i++) {
			View v = getAct().findViewById(
					getIDByName("bighall_btn_game" + i));
			bhGameBtnMap.put(i, v);
			bhGameTextMap.put(i, (TextView) getAct().findViewById(
					getIDByName("bighall_rst_" + i)));

			bhGameBtnMap.get(i).setOnClickListener(this);
		}

		updateBigHall();

		// The big hall is shown unless MainActivity asked to jump to the small hall. A new user is
		// moved straight to the small hall and a game is started. loginFinishState is then cleared
		// and init returns early, skipping the dialogs, music setup, notice and friend request
		// below.
		if (showBigHall && !MainActivity.jumpToSmallHall) {
			showBigHallOpera();
			if (GameClient.loginFinishState == EnumFlagUtil.LoginFinishState.NewUser) {
				showSmallHallOpera();
				listener.onClickStartGame();
				GameClient.loginFinishState = null;
				return;
			}
		} else {
			// The jump flag is consumed here, so the next init shows the big hall again.
			MainActivity.jumpToSmallHall = false;
			showSmallHallOpera();
		}


		// Level-change dialogs appear only in the small hall. Each flag is cleared before its
		// dialog is shown, so each dialog appears once.
		if (Level_Up_Dialog.isUpLevel && !showBigHall) {
			Level_Up_Dialog.isUpLevel = false;
			new Level_Up_Dialog().show();
		}
			if (Level_Down_Dialog.isDownLevel && !showBigHall) {
				Level_Down_Dialog.isDownLevel = false;
				new Level_Down_Dialog().show();
			}

	

		

		if (MainActivity.isPochan && !showBigHall) {
			// 第一次破产（引擎 setParking("2")）系统赠送金币
			if (!MainActivity.isSecondPochan) {
				new GiveMoney_Dlg().show();
			}
			// The recharge tip is shown after any bankruptcy, whether or not the free gold dialog
			// was shown first.
			new RechargeTipDlg().show();
		}

        // Only the stored string "false" turns music off. Any other value turns it on and is saved
        // back as "true". While the app is paused, music is neither stopped nor started here.
        if(MyTools.loadRMS(Config.rmsName, "PLAYMUSIC").equals("false")){
			isPlayAudio = false;
			if(!GlobalMgr.isonPause){
				MusicManager.getInstance().stopBGM();
			}

			hall_audio.setBackgroundResource(R.drawable.bt_shengyg0);
			MyTools.saveRMS(Config.rmsName, "PLAYMUSIC", "false");
        }else{
			isPlayAudio = true;
			MyTools.saveRMS(Config.rmsName, "PLAYMUSIC", "true");
			if (!GlobalMgr.isonPause&&GameClient.loginFinishState != EnumFlagUtil.LoginFinishState.NewUser) {
				MusicManager.getInstance().chooseBGM(R.raw.hallui);
			}
			hall_audio.setBackgroundResource(R.drawable.bt_shengyk0);

        }
        
        
    	// The notice dialog opens only if it has not been shown in the hall yet and the first
    	// notice is marked for alert display.
    	if(!GongGao_Dlg.isHallShowGongGao &&GetNetResource.gongGaoList.size()>0&& GetNetResource.gongGaoList.get(0).alertDisplay){
    		new GongGao_Dlg().show();
    	}
    	// 好友、新好友数与抽奖次数（4/210 → 4/213 → 4/220）
    	new RequestFriendsAsyncTask().execute("");
	}

	/**
	 * Static, so other classes can open the exit guide and pass in their own dismiss listener.
	 */
	public static void showGuideExitDlg(GuideExitDlg.DlgDismissListener listener) {
		GuideExitDlg guideExitDlg = new GuideExitDlg();
		guideExitDlg.setDlgDismissListener(listener);
		guideExitDlg.show();
	}

	/**
	 * Switches to the game grid. The promotion guide opens once per process when crossPromotion is
	 * 1. Clicks on the header are turned off. The tables and start frame are then hidden, even
	 * though onSoonStart has just shown the frame.
	 */
	public void showBigHallOpera() {
		if(PaymentgetInstance.getInstance()!=null&&PaymentgetInstance.getInstance().getCrossPromotion()==1&&isShowTuiGuangDlg){
			new GuideDlg(ImageLoader.getInstance(),options).show();
			isShowTuiGuangDlg = false;
		}
		hall_headinfo.setClickable(false);

		hall_get_tel_charge.setOnClickListener(this);
		hall_recharge_gold.setOnClickListener(this);

		onSoonStart();
		for (int i = 0, j = table.length; i < j; i++) {
			table[i].setVisibility(View.INVISIBLE);
		}
		hall_soon_start_frame.setVisibility(View.INVISIBLE);
		soonstartintrodus.setVisibility(View.INVISIBLE);
		rl_bigHall.setVisibility(View.VISIBLE);
		

	}

	/**
	 * Switches to the table view and clears showBigHall. The gift tip opens once per process, and
	 * a header click now opens the friend circle.
	 */
	private void showSmallHallOpera() {


	 if(isShowGiftDlg){
		new RechargeTipDlg().show();
		isShowGiftDlg = false;
	 }
	
		
		rl_bigHall.setVisibility(View.INVISIBLE);
		for (int i = 0, j = table.length; i < j; i++) {
			table[i].setVisibility(View.VISIBLE);
		}
		// 小厅里点头像打开好友圈（大厅里 showBigHallOpera 关掉点击）
		hall_headinfo.setOnClickListener(this);

		// The gold dialog needs more than 20000 gold eggs and a stored ISFIRST that is not
		// "false". Saving "false" afterwards keeps it from showing again, even after a restart.
		// For example, 25000 eggs on a first visit shows it once.
		if (PlayerManager.getInstatnce().getMyself().lGoldEggs > 20000&&!MyTools.loadRMS(Config.rmsName, "ISFIRST").equals("false")) {
				GetGoldDlg getGoldDlg = new GetGoldDlg();
				GetGoldDlg.get_type = 0;
				getGoldDlg.show();
				MyTools.saveRMS(Config.rmsName, "ISFIRST", "false");

		}
		hall_soon_start_frame.setVisibility(View.VISIBLE);
		soonstartintrodus.setVisibility(View.VISIBLE);
		showBigHall = false;
	}

	/**
	 * Gives the table four random seat flags from getRan(2). Whenever getRan(18) returns 1, that
	 * seat's flag becomes 2, the empty seat. Only seats below table_player_number count toward
	 * hasEmptySeat: with 3 players, a flag of 2 on seat 3 fails j < 3 and is ignored.
	 */
	public void UpdateTable(int i) {

		boolean hasEmptySeat = false;
		for (int j = 0; j < indexFlag.length; j++) {
			indexFlag[j] = MyTools.getRan(2);
			if (MyTools.getRan(18) == 1) {
				indexFlag[j] = 2;
			}
			if (indexFlag[j] == 2 && j < table_player_number) {
				hasEmptySeat = true;
			}

		}
		table[i].findViewById(R.id.table_player0)
				.setBackgroundResource(
						table_player_tx_id[indexFlag[0]]);
		table[i].findViewById(R.id.table_player1)
				.setBackgroundResource(
						table_player_tx_id[indexFlag[1]]);
		table[i].findViewById(R.id.table_player2)
				.setBackgroundResource(
						table_player_tx_id[indexFlag[2]]);
		table[i].findViewById(R.id.table_player3)
				.setBackgroundResource(
						table_player_tx_id[indexFlag[3]]);

		if (hasEmptySeat)
		{
			table[i].findViewById(R.id.table_wait_bg)
					.setBackgroundResource(R.drawable.ui_fangjpz);
		} else {
			table[i].findViewById(R.id.table_wait_bg)
					.setBackgroundResource(R.drawable.ui_fangjmz);
		}
		// The fourth seat is hidden unless tables have four players. It is never made visible
		// again here.
		if (table_player_number != 4) {
			table[i].findViewById(R.id.table_player3).setVisibility(
					View.INVISIBLE);
		}
	
		
		
	}

	/**
	 * Sets the first three seats to the empty image and the background to the waiting look. The
	 * fourth seat keeps what UpdateTable gave it.
	 */
	public void setTableEmpty(int i) {
		table[i].findViewById(R.id.table_player0).setBackgroundResource(
				table_player_tx_id[2]);
		table[i].findViewById(R.id.table_player1).setBackgroundResource(
				table_player_tx_id[2]);
		table[i].findViewById(R.id.table_player2).setBackgroundResource(
				table_player_tx_id[2]);
		table[i].findViewById(R.id.table_wait_bg).setBackgroundResource(
				R.drawable.ui_fangjpz);
	}

	/**
	 * Fills the three seats with the two occupied images only, never index 2, and sets the
	 * full-table background.
	 */
	public void setTableFull(int i) {
		table[i].findViewById(R.id.table_player0).setBackgroundResource(
				table_player_tx_id[MyTools.getRan(2)]);
		table[i].findViewById(R.id.table_player1).setBackgroundResource(
				table_player_tx_id[MyTools.getRan(2)]);
		table[i].findViewById(R.id.table_player2).setBackgroundResource(
				table_player_tx_id[MyTools.getRan(2)]);
		table[i].findViewById(R.id.table_wait_bg).setBackgroundResource(
				R.drawable.ui_fangjmz);

	}

	/**
	 * Flips isPlayAudio, then stops or starts the hall music, swaps the button image and saves the
	 * new state.
	 */
	private void clickMusic() {
        isPlayAudio = !isPlayAudio;
		if (!isPlayAudio) {
			MusicManager.getInstance().stopBGM();
			hall_audio.setBackgroundResource(R.drawable.bt_shengyg0);
			MyTools.saveRMS(Config.rmsName, "PLAYMUSIC", "false");
		} else {
			MusicManager.getInstance().chooseBGM(R.raw.hallui);
			hall_audio.setBackgroundResource(R.drawable.bt_shengyk0);
			MyTools.saveRMS(Config.rmsName, "PLAYMUSIC", "true");
		}
	}

	public void setOnStartGameListener(StartGameListener listener) {
		this.listener = listener;
	}

	/**
	 * Implemented by the owner of the scene. It is called on a start click, and from init for new
	 * users.
	 */
	public interface StartGameListener {
		void onClickStartGame();
	}

	/**
	 * Clearing dwNewCount makes the next showFreinds call open the friend list instead of granting
	 * the invite reward again.
	 */
	public void closeNewFreindNum() {
		ViewGroup hall_gold_friend_telcharge = (ViewGroup) act
				.findViewById(R.id.hall_gold_friend_telcharge);

		PlayerManager.getInstatnce().getMyself().dwNewCount = 0;
	}


	public void showNewFreindNum() {
		ViewGroup hall_gold_friend_telcharge = (ViewGroup) act
				.findViewById(R.id.hall_gold_friend_telcharge);
		int digit_images[] = { R.drawable.freind_num0,
				R.drawable.freind_num1, R.drawable.freind_num2,
				R.drawable.freind_num3, R.drawable.freind_num4,
				R.drawable.freind_num5, R.drawable.freind_num6,
				R.drawable.freind_num7, R.drawable.freind_num8,
				R.drawable.freind_num9, };

		long new_num = PlayerManager.getInstatnce().getMyself().dwNewCount;

		int hundreds = (int) (new_num) / 100;
		int tens = (int) (new_num) / 10 % 10;
		int units = (int) (new_num) % 10;

	}

	/**
	 * Toggles the friend list. When it opens, list_ZJD is sorted by gold in descending order, so
	 * gold values 100 and 500 end up as 500 first. The adapter gets a one-item list holding 1.
	 */
	private void friend_circle_init() {

		ListView lv = (ListView) act.findViewById(R.id.myListView);
		if (lv.getVisibility() == View.VISIBLE) {
			lv.setVisibility(View.INVISIBLE);
		} else {
			lv.setVisibility(View.VISIBLE);
			Comparator<ZJDFriend> comparator = new Comparator<ZJDFriend>() {

				@Override
				public int compare(ZJDFriend object1, ZJDFriend object2) {
					return Integer.valueOf(object2.getZjd_gold()).compareTo(
							Integer.valueOf(object1.getZjd_gold()));
				}
			};
			if (ContactSyatem.getInstatnce().list_ZJD.size() > 0){
				Collections.sort(ContactSyatem.getInstatnce().list_ZJD, comparator);
			}
			
			ArrayList<Object> listAdvert = new ArrayList<Object>();
			listAdvert.add(1);
			ListAdapter listAdapter = new ListAdapter(act, listAdvert);
			lv.setAdapter(listAdapter);
			lv.setBackgroundResource(R.drawable.ui_dit);
		} 

	}

	/**
	 * When new friends are pending, the invite reward is added once: for example, 50 lChargeCount
	 * goes onto 1000 lGoldEggs to make 1050, and lGoldCount goes onto lScore. The level is
	 * recomputed, the dialog is shown, friends and header are refreshed, and the count is cleared
	 * so the next click opens the list.
	 */
	public void showFreinds() {
		if (PlayerManager.getInstatnce().getMyself().dwNewCount != 0) {
			PlayerManager.getInstatnce().getMyself().lGoldEggs += PlayerManager
					.getInstatnce().getMyself().lChargeCount;
			PlayerManager.getInstatnce().getMyself().lScore += PlayerManager
					.getInstatnce().getMyself().lGoldCount;
			PlayerManager.getInstatnce().getMyself().ZjdLevel = GameLevelDangWei
					.countMySelfGameLevel();

			SuccessYaoQingFriendDlg.getInstance().show();

			new UpdateFriendsAsyncTask().execute("");
			this.updateHead();
			this.closeNewFreindNum();
		} else {

			friend_circle_init();
		}
	}
}
