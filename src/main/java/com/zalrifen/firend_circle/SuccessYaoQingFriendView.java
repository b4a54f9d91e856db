/*
 * A transparent SurfaceView panel, drawn on top of other views, that shows a reward message with
 * three counts taken from the current player at construction, plus a close button and a confirm
 * button. When the surface is created, the bitmaps are loaded and two threads start while the
 * volatile flag is true. One thread redraws about every 30 ms through run and doDraw, and the
 * other calls the empty update roughly every 35 ms. Touches are mapped into the unscaled layout
 * space and select the pressed image of each button. A release inside either button dismisses
 * SuccessYaoQingFriendDlg. When the surface is destroyed, both threads are stopped and joined
 * before the bitmaps are recycled.
 */
package com.zalrifen.firend_circle;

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
import com.zalrifen.universal.obj.PlayerManager;

public class SuccessYaoQingFriendView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {

	long timeFPS_draw = 0;
	long timeFPS_update = 0;
	// 获取SurfaceHolder对象
	public SurfaceHolder surfaceHolder;
	// 子线程标志位
	public volatile boolean flag;
	// 是否暂停
	public boolean isPause = true;
	// 声明一个画笔
	Paint paint = new Paint();
	// 绘图的Canvas
	public Canvas canvas;
	public static byte choose;
	private Thread draw_thread;
	private Thread update_thread;
	private int start;
	Bitmap[] image;
	PaintFlagsDrawFilter pfdFilter;
	long newFriend,newJiangLiGold,newJiangLiHuaFeiDian;
	public SuccessYaoQingFriendView() {

		super(MainActivity.app);
		setFocusable(true);
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		setZOrderOnTop(true);
		this.getHolder().setFormat(PixelFormat.TRANSPARENT);
		// Leaves flag false so that the initThread call from surfaceCreated passes its guard and
		// starts the threads.
		setRunning(false);
		// 抗锯齿画笔
		pfdFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		// Counts are read once here, and the draw code below shows these values.
		newFriend=PlayerManager.getInstatnce().getMyself().dwNewCount;
		newJiangLiGold=PlayerManager.getInstatnce().getMyself().lGoldCount;
		newJiangLiHuaFeiDian=PlayerManager.getInstatnce().getMyself().lChargeCount;
		// Loads the bitmaps early. The later call from surfaceCreated does nothing while image is
		// non-null, and reloads the images only after recylebitmap has nulled the array.
		init();

	}
		
		public void init() {
			if(image==null){
				image = new Bitmap[] {
					getBitmapFromRes(R.drawable.ui_xiaokdt),//0花费点地图
					getBitmapFromRes(R.drawable.ui_xitts),//1细体字
					getBitmapFromRes(R.drawable.bt_guanb1_new),//2关闭按钮0	
					getBitmapFromRes(R.drawable.bt_qued0),//3确定按钮0		
					getBitmapFromRes(R.drawable.bt_qued1),//4确定按钮1		
					getBitmapFromRes(R.drawable.bt_guanb2_new),//5关闭按钮1
					};
		}

		}
		/**
		 * Recycles each bitmap and then nulls the array, so doDraw skips all drawing and the next
		 * init decodes fresh copies.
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

	/**
	 * Draws in fixed layout coordinates and lets c.scale stretch them to the screen. The
	 * save/restore pair keeps the scale and draw filter from carrying into the next frame, because
	 * the canvas is reused.
	 */
	public synchronized void doDraw(Canvas c) {
		if(image!=null){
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
		paint.setTextAlign(Paint.Align.CENTER);
		
		c.drawText("恭喜您成功邀请了"+newFriend+"位好友，获得", 427, 208, paint);
		c.drawText("一份"+newJiangLiGold+"金币和一份"+newJiangLiHuaFeiDian+"话费点的奖励！", 427, 239, paint);

		// The press flags set in onTouchEvent pick the image: 5 for a pressed close button instead
		// of 2, and 4 for a pressed confirm button instead of 3.
		if (!this.isClickClose) {
			if (image[2] != null) {
				c.drawBitmap(image[2], 595, 145, paint);
			}
		} else {
			if (image[5] != null) {
				c.drawBitmap(image[5], 595, 145, paint);
			}
		}
		if (!this.isClickQueDing) {
			if (image[3] != null) {
				c.drawBitmap(image[3], 365, 312, paint);
			}
		} else {
			if (image[4] != null) {
				c.drawBitmap(image[4], 365, 312, paint);
			}
		}

		c.restore();
		}
	}

	public void update() {

	}
	// 点击关闭按钮
	boolean isClickClose;
	// 确定按钮
	boolean isClickQueDing;

	/**
	 * The hit box is 33 by 33 layout units at the same origin where the close image is drawn. The
	 * bounds are strict, so x of exactly 595 misses.
	 */
	public boolean isClickClose(float x, float y) {
		if (x > 595 && y > 145 && x < 628 && y < 178) {
			return true;
		}
		return false;
	}

	/**
	 * The confirm hit box spans 365 to 498 horizontally and 312 to 364 vertically, anchored where
	 * image 3 or 4 is drawn.
	 */
	public boolean isClickQueDing(float x, float y) {
		if (x > 365 && y > 312 && x < 498 && y < 364) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();

		// Undoes the canvas scale so touches compare with layout coordinates. For example, with
		// _x_size 1.5, a raw x of 900 becomes 600, which is inside the close box.
		final float x =(ev.getX()/MainActivity.app._x_size);
		final float y = (ev.getY()/MainActivity.app._y_size) ;

		switch (action) {
		case MotionEvent.ACTION_DOWN:

			if (isClickClose(x, y)) {
				this.isClickClose = true;
			}
			if (isClickQueDing(x, y)) {
				this.isClickQueDing = true;
			}

			break;
		case MotionEvent.ACTION_MOVE:

			// Sliding off a button cancels its press. Sliding back on does not restore the press,
			// because only ACTION_DOWN sets it.
			if (!isClickClose(x, y)) {
				isClickClose = false;
			}
			if (!isClickQueDing(x, y)) {
				isClickQueDing = false;
			}

			break;
		case MotionEvent.ACTION_UP:
			// A button fires only if it was pressed on down and the finger is still inside it on
			// release. The break means close is handled before confirm.
			if (isClickClose && isClickClose(x, y)) {
				isClickClose = false;
				if(SuccessYaoQingFriendDlg.getInstance()!=null){
					SuccessYaoQingFriendDlg.getInstance().onBackPressed();
				}
				break;
			}

			if (isClickQueDing && isClickQueDing(x, y)) {
				isClickQueDing = false;
				if(SuccessYaoQingFriendDlg.getInstance()!=null){
					SuccessYaoQingFriendDlg.getInstance().onBackPressed();
				}
			}

			break;
		}
		// Returning true for every event keeps the MOVE and UP events coming to this view.
		return true;
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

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

	public void onBack() {

	}

	
	
	// 初始化线程
	public synchronized void initThread() {

		// Prevents a second pair of threads if the surface is created again while the current ones
		// are still running.
		if (flag) {
			return;
		}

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

	public void setRunning(boolean b) {
		flag = b;
	}

	private void startThread() {
		setRunning(true);
		draw_thread.start();
		update_thread.start();

	}

	// 销毁线程
	public void stopThread() {
		if (!flag) {
			return;
		}
		flag = false;
		boolean retry = true;
		setRunning(false);
		// Repeats the joins after an interrupt until both threads have ended, so the bitmaps are
		// not recycled under a running draw.
		while (retry) {
			try {

				draw_thread.join();
				update_thread.join();
				retry = false;
			} catch (InterruptedException e) {
				// we will try it again and again...
				e.printStackTrace();
			}
		}

	}

	// 线程运行,刷新游戏
	public void doUpdate() {
		while (flag) {
			timeFPS_update = System.currentTimeMillis();

				update();
			
			long elapsed = System.currentTimeMillis() - timeFPS_update;
			try {

				// Keeps each cycle near 35 ms. For example, an update that takes 5 ms is followed
				// by a 30 ms sleep, and one that takes 40 ms gets only 1 ms.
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

	// 绘制
	@Override
	public void run() {
		while (flag) {
			timeFPS_draw = System.currentTimeMillis();
			this.canvas = null;
			try {
				// lockCanvas can return null. Drawing and the unlock in finally both check for
				// that, so only a locked canvas is posted.
				this.canvas = this.surfaceHolder.lockCanvas(null);
				synchronized (this.surfaceHolder) {
					
					if (this.canvas != null) {
						doDraw(this.canvas);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (this.canvas != null) {
					this.surfaceHolder.unlockCanvasAndPost(this.canvas);
				}
			}
			try {
				Thread.sleep(30);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	// 从资源文件加载图片
	public Bitmap getBitmapFromRes(int id) {
		// Decodes through the application's resources held by MainActivity.app, so the bitmaps do
		// not depend on this view's own context.
		return BitmapFactory.decodeResource(
				MainActivity.app.getResources(), id);

	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}
}
