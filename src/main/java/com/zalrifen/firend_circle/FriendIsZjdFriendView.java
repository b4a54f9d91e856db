/*
 * Draws a notice panel naming the contact whose number matches the last friend-message mobile
 * code, with a close button and a confirm button that both dismiss the hosting
 * FriendIsZjdFriendDlg. surfaceCreated loads the bitmaps and starts a draw thread and an update
 * thread, and surfaceDestroyed stops both before recycling the bitmaps. The draw thread repaints
 * through doDraw, which scales design coordinates to the screen. onTouchEvent divides touches by
 * the same factors and keeps press flags that doDraw reads to pick the button images.
 */
package com.zalrifen.firend_circle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.net.login.send4_212_SendFriendsMessage;

public class FriendIsZjdFriendView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {

	public SurfaceHolder surfaceHolder;
	private Thread draw_thread, update_thread;
	/**
	 * Declared volatile because the UI thread writes it in stopThread while both worker loops read
	 * it as their run condition.
	 */
	public volatile boolean flag;
	public Canvas canvas;
	long timeFPS_draw = 0, timeFPS_update = 0;
	Bitmap[] image = null;
	public boolean isPause = true;
	private int start;
	Paint paint = new Paint();
	String telePhone;
	String friendName;
	PaintFlagsDrawFilter pfdFilter;
	public static byte choose = 0;

	/**
	 * These press flags are set on ACTION_DOWN inside a button and cleared when the finger leaves
	 * it; while one is true, doDraw shows that button's pressed image.
	 */
	boolean isClickClose;
	boolean isClickQueDing;
	
	public FriendIsZjdFriendView() {
		super(MainActivity.app);
		this.setFocusable(true);
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		setZOrderOnTop(true);
		this.getHolder().setFormat(PixelFormat.TRANSPARENT);
		setRunning(false);
		pfdFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	/**
	 * Decodes the six bitmaps only when none are held, so a repeated surfaceCreated does not
	 * reload them.
	 */
	public void init() {
		if (image == null) {
			image = new Bitmap[] { getBitmapFromRes(R.drawable.ui_xiaokdt),// 0
					getBitmapFromRes(R.drawable.ui_xitts),// 1
					getBitmapFromRes(R.drawable.bt_guanb1_new),// 2
					getBitmapFromRes(R.drawable.bt_qued0),// 3
					getBitmapFromRes(R.drawable.bt_qued1),// 4
					getBitmapFromRes(R.drawable.bt_guanb2_new)// 5
			};
		}
		
	}
	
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
			// All coordinates below are in an unscaled design space; this scale maps them to the
			// real screen, and onTouchEvent divides by the same factors.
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
			
			// Searches every contact and keeps the last one whose telephone equals the mobile
			// code; with no match, friendName keeps its previous value, which is null before any
			// match.
			telePhone = send4_212_SendFriendsMessage.szMobileCode;
			for(int i = 0;i < ContactSyatem.getInstatnce().list_TXL.size();i++){
				if(ContactSyatem.getInstatnce().list_TXL.get(i).getTelephone().equals(telePhone)){
					friendName = ContactSyatem.getInstatnce().list_TXL.get(i).getName();
				}
			}

			c.drawText(friendName + "已经是紫金岛的岛民了", 427, 208, paint);
			c.drawText("赶快加为好友，和老熟人一起玩牌吧。", 427, 238,
					paint);
			c.drawText("添加好友成功需要重新登录才可以查", 427, 268,
					paint);
			c.drawText("看好友信息喔！", 427, 298,
					paint);
			
			
			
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
					c.drawBitmap(image[4], 365, 312, paint);
				}
			}else{
				if (image[3] != null) {
					c.drawBitmap(image[3], 365, 312, paint);
				}
			}


			c.restore();
		}
	}

	public void update() {
	}
	
	public boolean isClickClose(float x, float y){
		// The hit box is the 33 by 33 design-space square from (595,145), where doDraw places the
		// close image.
		return x > 595 && y > 145 && x < 628 && y < 178;
	}
	
	public boolean isClickQueDing(float x, float y){
		return x > 365 && y > 312 && x < 498 && y < 364;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// For example, with _x_size 1.5 a touch at x 900 becomes 600, inside the close box's 595
		// to 628 range.
		float touchX = event.getX() / MainActivity.app._x_size;
		float touchY = event.getY() / MainActivity.app._y_size;
		
		switch (event.getAction()) {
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
		// A button acts only if it was pressed on DOWN and the finger is still inside on UP; close
		// is tested first, and its break keeps confirm from firing.
		case MotionEvent.ACTION_UP :
			if(isClickClose && isClickClose(touchX, touchY)){
				isClickClose = false;
				if(FriendIsZjdFriendDlg.getInstance() != null){
					FriendIsZjdFriendDlg.getInstance().onBackPressed();
				}
				break;
			}
			if(isClickQueDing && isClickQueDing(touchX,touchY)){
				isClickQueDing = false;
				if(FriendIsZjdFriendDlg.getInstance() != null){
					FriendIsZjdFriendDlg.getInstance().onBackPressed();
				}
			}
			break ;
		}
		return true;
		
	}

	public void onBack() {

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
		// stopThread joins the draw thread first, so no doDraw can touch a bitmap while
		// recylebitmap recycles it.
		stopThread();
		recylebitmap();
	}

	/*
	 * 初始化并开始线程的方法，由生命周期中的surfaceCreated调用
	 */
	public synchronized void initThread() {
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
		// flag must be true before the threads start, otherwise both loops would see false and
		// exit at once.
		setRunning(true);
		draw_thread.start();
		update_thread.start();
	}

	/*
	 * 销毁线程的方法，由生命周期中的surfaceDestroyed调用
	 */
	public void stopThread() {
		if (flag) {
			flag = false;
			boolean retry = true;
			setRunning(false);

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
				// Paces each pass to about 35 ms: an update taking 5 ms sleeps 30, and one taking
				// 40 ms sleeps just 1.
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
				// The canvas can be null when the surface is not ready; the finally block posts
				// only a canvas that was locked, even if doDraw throws.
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
