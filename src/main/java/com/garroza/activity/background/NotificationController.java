package com.garroza.activity.background;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.widget.RemoteViews;

import com.garroza.activity.LoadingLoginActivity;
import com.garroza.activity.R;
import com.zalrifen.universal.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton. The first caller's context is kept for all later calls, and creation is
 * not synchronized.
 */
public class NotificationController {
	
	private Context mContext;
	private static NotificationController _instance;
	
	private RemoteViews remoteViews;
	private Notification mNotification;
	private NotificationManager mNotificationManager;
	private Vibrator vibrator;
	private MediaPlayer player;
	private long nextStartTime;
	private Map<String, String> notifyCache;

	private NotificationController(Context context){
		mContext = context;
		mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotification = new Notification();
		vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		notifyCache = new HashMap<String, String>();
	}
	
	public static NotificationController getInstace(Context context){
		if(_instance == null){
			_instance = new NotificationController(context);
		}
		return _instance;
	}
	
	public void cancelNotification(int notifyId){
		mNotificationManager.cancel(notifyId);
	}
	
	public void cancelAllNotification(){
		mNotificationManager.cancelAll();
	}
	
	public int getNotifyCacheSize(){
		return notifyCache.size();
	}
	public void removeNotifyCache(String key){
		if(notifyCache != null){
			notifyCache.remove(key);
		}
	}
	
	public void clearNotifyCaches(){
		if(notifyCache != null){
			notifyCache.clear();
		}
	}
	
	public void setNotification(String notifyTitle, String notifyContent){
		Log.e("通知栏消息", "msg = "+notifyContent);
		// A new Notification is built on each call so flags from an earlier one do not build up
		// through the |= assignments.
		mNotification = new Notification();
		mNotification.icon = R.drawable.icon;
		mNotification.when = System.currentTimeMillis();
		mNotification.tickerText = notifyTitle;
		vibrate();
		//播放铃声
		ring();
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		mNotification.defaults |= Notification.DEFAULT_LIGHTS;
		Intent intent = new Intent(mContext, LoadingLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		/**
		 * FLAG_ONE_SHOT:Flag indicating that this PendingIntent can be used only once.
		 * FLAG_NO_CREATE:Flag indicating that if the described PendingIntent does not already exist,then simply return null instead of creating it.
		 * FLAG_CANCEL_CURRENT:Flag indicating that if the described PendingIntent already exists, the current one should be canceled before generating a new one.
		 * FLAG_UPDATE_CURRENT:Flag indicating that if the described PendingIntent already exists, then keep it but replace its extra data with what is in this new Intent.

		 */
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 101, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		mNotification.setLatestEventInfo(mContext, notifyTitle, notifyContent, contentIntent);
		// A fixed ID 101 means a new title notification replaces the last one rather than
		// stacking; the system variant uses 100.
		mNotificationManager.notify(101, mNotification);
	}
	
	public void setNotification(String notifyContent){
		Log.e("通知栏消息", "msg = "+notifyContent);
		String notifyTitle = "您有一条新的系统消息";
		mNotification = new Notification();
		mNotification.icon = R.drawable.icon;
		mNotification.when = System.currentTimeMillis();
		mNotification.tickerText = notifyTitle;
		vibrate();
		//播放铃声
		ring();
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		
		mNotification.defaults |= Notification.DEFAULT_LIGHTS;
		Intent intent = new Intent(mContext, LoadingLoginActivity.class);
		// UPDATE_CURRENT keeps the existing request-code-0 intent and only swaps its extras.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.setLatestEventInfo(mContext, notifyTitle, notifyContent, contentIntent);
		mNotificationManager.notify(100, mNotification);
	}
	
	/**
	 * 铃声提醒用户的实现方法
	 */
	public void ring(){
		Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);	
		// The player is prepared once and reused; if preparing fails, it is released, this
		// notification comes without the sound and the next one tries again.
		if(player == null){
			player = new MediaPlayer();
			try {
				//通知铃声初始化，播放的信息
				player.setDataSource(mContext, alert);
				player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
				player.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				player.release();
				player = null;
				return;
			} 
		}
		// Does not restart while the sound is still playing, so rapid notifications do not
		// overlap.
		if(!player.isPlaying()){
			player.start();
		}
	}
	
	public void vibrate(){
		int delay = 2000;
		// Vibrates at most once every 2000 ms; nextStartTime starts at 0, so the first call always
		// vibrates.
		if (System.currentTimeMillis() - nextStartTime > delay) {
            // Pattern in ms: wait 100, buzz 200, pause 300, buzz 200; -1 means no repeat.
            vibrator.vibrate(new long[]{100, 200, 300, 200}, -1);
            nextStartTime = System.currentTimeMillis();
        }
	}
}
