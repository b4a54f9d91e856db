/*
 * Shows an invitation panel with the reward amounts, the target contact's name and the
 * server-provided SMS text, and on confirm texts that contact an invitation with a download
 * address. The surface callbacks load the bitmaps and run a draw thread and an update thread, and
 * surfaceDestroyed stops both before recycling the bitmaps. doDraw sets telePhone and friendName
 * on each frame, and sendMessageText later reads those same fields on its own thread, so the SMS
 * goes to whatever contact the last frame resolved. Touches are mapped back to design coordinates
 * and kept as press flags that choose the button images.
 */
package com.zalrifen.firend_circle;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.zalrifen.http_protocol.HttpProtocol_getDownloadUrl;
import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.net.login.Receive4_216ReceiveFriendsSmsMessage;
import com.zalrifen.universal.net.login.send4_212_SendFriendsMessage;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;

import java.util.List;

public class FriendYaoQingView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public SurfaceHolder surfaceHolder;
	private Thread draw_thread, update_thread;
	/**
	 * Declared volatile because both worker loops read it while the UI thread writes it in
	 * stopThread.
	 */
	public volatile boolean flag;
	public Canvas canvas;
	long timeFPS_draw = 0, timeFPS_update = 0;
	Bitmap[] image;
	public boolean isPause = true;
	private int start;
	Paint paint = new Paint();
	String telePhone;
	String friendName;
	PaintFlagsDrawFilter pfdFilter;
	public static byte choose = 0;

	boolean isClickClose;
	boolean isClickQueDing;
	
	public FriendYaoQingView(){
		super(MainActivity.app);
		this.setFocusable(true);
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		setZOrderOnTop(true);
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);
        setRunning(false);
        pfdFilter = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
		// Bitmaps load here and again in init() only if they are null; surfaceCreated calls init()
		// too, so a surface that is recreated after recylebitmap is reloaded.
		init();
	}
	
	/**
	 * Decodes seven bitmaps only if none are held; indices 3 and 4 are decoded from one resource,
	 * so the confirm button looks the same pressed or not.
	 */
	public void init(){
		if (image == null) {
			image = new Bitmap[] { getBitmapFromRes(R.drawable.ui_xiaokdt),//0
								   getBitmapFromRes(R.drawable.ui_xitts),//1
								   getBitmapFromRes(R.drawable.bt_guanb1_new),//2
								   getBitmapFromRes(R.drawable.button_anniu),//3
								   getBitmapFromRes(R.drawable.button_anniu),//4
								   getBitmapFromRes(R.drawable.bt_guanb2_new),//5
								   getBitmapFromRes(R.drawable.dikuang_yaoqingfriend)//6
								   };
		}
	}
	
	/**
	 * surfaceDestroyed calls this after stopThread, so the draw thread has exited; doDraw then
	 * sees a null array and draws nothing until init runs again.
	 */
	public void recylebitmap() {
		if (image != null) {
			for (int i = 0; i < image.length; i++) {
				if (image[i] != null) {
					image[i].recycle();
					image[i] = null;
				}
			}
			image = null;
		}
	}
	
	public synchronized void doDraw(Canvas c) {
		if (image != null) {
			
			c.save();
			c.setDrawFilter(pfdFilter);
			c.scale(MainActivity.app._x_size, MainActivity.app._y_size);
			
			if (image[0] != null) {
				c.drawBitmap(image[0], 210, 103, paint);
			}
			if (image[1] != null) {
				c.drawBitmap(image[1], 210, 123, paint);
			}
			paint.setTextSize(20);
			paint.setARGB(255, 255, 206, 0);
					
			/*
			 * 居中显示
			 */
			paint.setTextAlign(Paint.Align.CENTER);
			c.drawText("成功邀请一位好友", 427, 208, paint);
			// The reward figures are read from the current player on every frame, so a change
			// shows on the next repaint.
			c.drawText("可获得"+PlayerManager.getInstatnce().getMyself().lSendCharge+"话费点和"+PlayerManager.getInstatnce().getMyself().lSendGold+"金币", 427, 238, paint);
			
			telePhone = send4_212_SendFriendsMessage.szMobileCode;
			// The last contact whose number equals the mobile code wins; with no match, friendName
			// keeps its earlier value, which is null at first.
			for(int i = 0;i < ContactSyatem.getInstatnce().list_TXL.size();i++){
				if(ContactSyatem.getInstatnce().list_TXL.get(i).getTelephone().equals(telePhone)){
					friendName = ContactSyatem.getInstatnce().list_TXL.get(i).getName();
				}
			}
			
			if (image[6] != null) {
				c.drawBitmap(image[6], 236, 250, paint);
			}
					
			paint.setTextSize(20);
			String smsMessage = Receive4_216ReceiveFriendsSmsMessage.smsMessage;
			// Splits the text near its middle: for length 20 the cut is at index 9, giving 9 and
			// 11 characters. A text shorter than 2 characters makes the index negative, so
			// substring throws; run() catches it and skips the rest of that frame.
			String message01 = smsMessage.substring(0, smsMessage.length() /2 -1);
			String message02 = smsMessage.substring(smsMessage.length() /2 -1, smsMessage.length());
			c.drawText(friendName +"," + message01, 427, 273, paint);
			c.drawText(message02+"!", 422, 303, paint);
			c.drawText("地址:www.islandgame.example", 427, 333, paint);
			
			if(isClickClose){
				if (image[5] != null) {
					c.drawBitmap(image[5], 595, 145, paint);
				}
			}else{
				if (image[2] != null) {
					c.drawBitmap(image[2], 595, 145, paint);
				}
			}
			
			if(isClickQueDing){
				if (image[4] != null) {
					c.drawBitmap(image[4], 356, 340, paint);
				}
			}else{
				if (image[3] != null) {
					c.drawBitmap(image[3], 356, 340, paint);
				}
			}

			c.restore();
		}
	}
	
	public void update(){
		
	}
	
	/**
	 * The close hit box is the 33 by 33 design square at (595,145), matching where the close image
	 * is drawn.
	 */
	public boolean isClickClose(float x, float y){
		return x > 595 && y > 145 && x < 628 && y < 178;
	}
	
	public boolean isClickQueDing(float x, float y){
		return x > 356 && y > 340 && x < 489 && y < 392;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int action = event.getAction();
		// Dividing by the draw scale makes the hit tests use the same design coordinates as
		// doDraw; for example, _y_size 2 turns y 700 into 350, inside the confirm box.
		float touchX = event.getX() / MainActivity.app._x_size;
		float touchY = event.getY() / MainActivity.app._y_size;
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (isClickClose(touchX, touchY)) {
				isClickClose = true;
			}
			if(isClickQueDing(touchX,touchY)){
				isClickQueDing = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(!isClickClose(touchX,touchY)){
				isClickClose = false;
			}
			if(!isClickQueDing(touchX,touchY)){
				isClickQueDing = false;
			}
			break ;
		// A button acts only when it was pressed on DOWN and is released inside; close is tested
		// first, and its break keeps confirm from firing.
		case MotionEvent.ACTION_UP :
			if(isClickClose && isClickClose(touchX, touchY)){
				isClickClose = false;
				if(FriendYaoQingDlg.getInstance() != null){
					FriendYaoQingDlg.getInstance().onBackPressed();
				}
				break;
			}
			if(isClickQueDing && isClickQueDing(touchX,touchY)){
				isClickQueDing = false;
				// sendMessageText runs on its own thread, so the dialog closes right away while
				// the lookup and the SMS continue.
				sendMessageText();
				if(FriendYaoQingDlg.getInstance() != null){
					FriendYaoQingDlg.getInstance().onBackPressed();
				}
			}
			break ;
		}
		return true;
		
	}
	
	public void sendMessageText(){
		new Thread(new Runnable(){
			@Override
			public void run() {
				// Left-pads the user id with zeros to 8 digits, so 12345 becomes 00012345; ids of
				// 8 or more digits stay unchanged.
				String uid = ""+ PlayerManager.getInstatnce().getMyself().dwUserID;
				int len = uid.length();
				StringBuffer sb = new StringBuffer(uid);
				for(int i=0; i<8-len; i++){
					sb.insert(0, '0');
				}
				uid = sb.toString();
				String url = HttpProtocol_getDownloadUrl.getDownloadUrl(""+telePhone, uid);
				// Dialog work is posted to the main looper because this code runs on a background
				// thread.
				Handler mainHandler = new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper());
				mainHandler.post(new Runnable(){
					@Override
					public void run() {
						DialogUtil.showWaitDialog();
					}});
				// 取不到下载地址：关掉等待框，不发短信
				if(url == null){
					mainHandler.post(new Runnable(){
						@Override
						public void run() {
							DialogUtil.dismissWaitDialog();
						}});
					return ;
				}
				long startTime = System.currentTimeMillis();
				// The local never changes after the call and a null url has returned above, so this
				// wait for a non-null url (up to 45 s, 15000*3 ms) never runs.
				while(url == null){
					try {
						Thread.sleep(1);
					} catch (Exception e) {
						e.printStackTrace();
						return ;
					}
					if((System.currentTimeMillis() - startTime) > 15000*3){
						return ;
					}
				}
				String sSendMessage = friendName +","+Receive4_216ReceiveFriendsSmsMessage.smsMessage+",地址:"+url;
				
		        //发送短信    
		        SmsManager smsManager = SmsManager.getDefault();  
		        
		        PendingIntent.getBroadcast(BaseActivity.getApp(), 0,
		                new Intent(), 0); 
		         
		        // 70 characters is the size of one SMS that holds non-GSM characters such as
		        // Chinese; longer bodies are split by divideMessage, and each part goes to the
		        // same number.
		        if (sSendMessage.length() <= 70) {    
		                // 若消息长度不超过70，按通常方式发送    
		                smsManager.sendTextMessage(telePhone, null, sSendMessage, null, null);    
		        } else {    
		         //若消息长度大于70，对消息进行分解，再发送    
		            List<String> msgs = smsManager.divideMessage(sSendMessage);    
		            //对发送内容进行循环发送    
		            for(String sms:msgs){    
		             smsManager.sendTextMessage(telePhone, null, sms, null, null);    
		            }   
		        } 
		        // Back on the main thread, this closes the wait dialog, shows the toast, stops
		        // this view's loops and closes the dialog; getInstance creates a dialog when none
		        // exists, so the close call always runs.
		        Handler handler = new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper());
				handler.post(new Runnable(){
					@Override
					public void run() {
						DialogUtil.dismissWaitDialog();
						Toast.makeText(BaseActivity.app, "一起期待您的好友加入紫金岛哦!", Toast.LENGTH_LONG).show();
						stopThread();
						
						if(FriendYaoQingDlg.getInstance() != null){
							FriendYaoQingDlg.getInstance().onBackPressed();
						}
					}});
			}
		}).start();
	}

	public void onBack(){
		
	}
	
	/*
	 * SurfaceView的生命周期事件
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		init();
		initThread();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopThread();
		recylebitmap();
	}
	
	/*
	 * 初始化并开始线程的方法，由生命周期中的surfaceCreated调用
	 */
	public synchronized void initThread() {
		// Skips when the loops already run, so a repeated surfaceCreated does not start a second
		// pair.
		if (!flag) {
			draw_thread = null;
			update_thread = null;
			draw_thread = new Thread(this);
			update_thread = new Thread(new Runnable() {
				@Override
				public void run() {
					doUpdate();
				}
			});
			draw_thread.setName("DoDrowThread");
			update_thread.setName("DoUpdateThread");
			startThread();
			System.gc();
		}
	}
	
	public void setRunning(boolean b) {
		flag = b;
	}

	/*
	 * 启动线程的方法
	 */
	private void startThread() {
		setRunning(true);
		draw_thread.start();
		update_thread.start();
	}

	/*
	 * 销毁线程的方法，由生命周期中的surfaceDestroyed调用
	 */
	public void stopThread() {
		// Does nothing when flag is already false, so a second call after the loops have stopped
		// returns at once.
		if (flag) {
			flag = false;
			boolean retry = true;
			setRunning(false);
			
			// Retries both joins after an interrupt, so the method returns only once both loops
			// have ended.
			while (retry) {
				try {
					draw_thread.join();
					update_thread.join();
					retry = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void doUpdate() {
		while (flag) {
			timeFPS_update = System.currentTimeMillis();
			update();
			long elapsed = System.currentTimeMillis() - timeFPS_update;
			try {
				// Targets 35 ms per pass: 5 ms of work sleeps 30, and 40 ms of work sleeps 1.
				if (35 > elapsed) {
					Thread.sleep(35 - elapsed);
				} else {
					Thread.sleep(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		while (flag) {
			timeFPS_draw = System.currentTimeMillis();
			canvas = null;
			try {
				// lockCanvas returns null when the surface is unavailable; finally posts only a
				// canvas that was locked, even after doDraw throws.
				canvas = surfaceHolder.lockCanvas(null);
				synchronized (surfaceHolder) {
					synchronized (surfaceHolder) {
						if (canvas != null) {
							doDraw(canvas);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				// The 30 ms pause caps drawing at roughly 33 frames a second.
				Thread.sleep(30);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Bitmap getBitmapFromRes(int id) {
		Resources res = MainActivity.app.getResources();
		return BitmapFactory.decodeResource(res, id);
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

}
