/*
 * Draws a fixed notice panel with close and confirm buttons on a translucent surface placed above
 * the window, and dismisses FriendDuiZhanDlg when either button is tapped. surfaceCreated loads
 * the bitmaps and starts two threads. The draw thread runs run(), which locks the canvas about
 * every 30 ms and calls doDraw. The update thread runs doUpdate, which calls the empty update()
 * every 35 ms. Touch handling sets isClickClose and isClickQueDing, which doDraw reads to choose
 * pressed or normal images. surfaceDestroyed stops and joins both threads before recycling the
 * bitmaps.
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

public class FriendDuiZhanView  extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	public SurfaceHolder surfaceHolder;	
	public static byte choose;		
	public Canvas canvas;	 						
	private int start;						
	/**
	 * Read by both loops and written from the UI thread; volatile so a cleared value reaches the
	 * loops, which exit at their next check.
	 */
	public volatile boolean flag;				//线程开始、结束标志	
	private Thread draw_thread;        //画图线程
	private Thread update_thread;      //刷新数据线程
	long timeFPS_draw = 0; 				
 	long timeFPS_update = 0;
 
	public   boolean isPause = true;
	boolean isClickClose;
	boolean isClickQueDing;
	 
	/**
	 * doDraw depends on this order: 0 and 1 are panel images, 2 and 5 the normal and pressed close
	 * button, 3 and 4 the normal and pressed confirm button.
	 */
	Bitmap[] image;
	Paint paint=new Paint();
	 public FriendDuiZhanView()
	 {
		 super(MainActivity.app); 
		 setFocusable(true);
		 surfaceHolder = getHolder();
		 surfaceHolder.addCallback(this); 
		 setZOrderOnTop(true);
		 getHolder().setFormat(PixelFormat.TRANSLUCENT);
		 setRunning(false);
		 pfdFilter = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
		 
		 init();
	 }
	   PaintFlagsDrawFilter pfdFilter;
		
		 
	 /**
	  * Loads only while the array is null, so the call from surfaceCreated reloads only after
	  * recylebitmap has cleared it for an earlier surface.
	  */
	 public void init()
	 { 
		if(image == null)
		{
			 image = new Bitmap[] {
			  getBitmapFromRes(R.drawable.ui_xiaokdt),
			  getBitmapFromRes(R.drawable.ui_xitts),
			  getBitmapFromRes(R.drawable.bt_guanb1_new),
			  getBitmapFromRes(R.drawable.bt_qued0),
			  getBitmapFromRes(R.drawable.bt_qued1),
			  getBitmapFromRes(R.drawable.bt_guanb2_new),
			 }; 
		} 
		
	 }
	 
	 public Bitmap getBitmapFromRes(int id)
	 {
		 return BitmapFactory.decodeResource(MainActivity.app.getResources() , id);
	 }
	 
	 	public void recylebitmap()
		{
			if(image != null)
			{
				for(int i = 0;i < image.length;i++)
				{
					if(image[i] != null)
					{
						image[i].recycle();
						image[i] = null;
					}
				}
				image = null;
				 
			}
		}
	
	/**
	 * Coordinates below are design units mapped to the screen by this scale. onTouchEvent divides
	 * by the same factors so its hit tests match what is drawn.
	 */
	public synchronized void doDraw(Canvas c) { if( image == null ) return;
	  c.save();
	  
	  c.setDrawFilter(pfdFilter);
	  c.scale(MainActivity.app._x_size, MainActivity.app._y_size); 
	  
	  int sx = 210;
	  int sy=103;
	  if(image[0] != null)
	  {
		  c.drawBitmap(image[0], sx, sy, paint);
	  } 
	  sx = 210;
	  sy=sy+20;
	  if(image[1] != null)
	  { 
		  c.drawBitmap(image[1], sx, sy, paint);
	  }
	  paint.setTextSize(20);	  
	  paint.setARGB(255, 255, 206, 0);
	  c.drawText("好友对战功能将在下个版本对广", 294, 208, paint);
	  c.drawText("大岛民开放，让我们一起期待吧!",294f, 239f, paint);
	  // Each pressed flag picks the image for the button drawn at the same place as its hit box.
	  if(!isClickClose)
	  {
		  if(image[2] != null)
		  {
			  c.drawBitmap(image[2], 595, 145, paint);
		  }
	  }
	  else
	  {
		  if(image[5] != null)
		  {
			  c.drawBitmap(image[5], 595, 145, paint);
		  }
	  }
	  
	  if(!isClickQueDing)
	  {
		  if(image[3] != null)
		  {
			  c.drawBitmap(image[3], 365, 312, paint);
		  }
	  }
	  else
	  {
		  if(image[4] != null)
		  {
			  c.drawBitmap(image[4], 365, 312, paint);
		  }
	  }
	    
	  c.restore();
	 
	 } 
	//刷新数据处理
		public void update()
		{
			
		} 
		
		/**
		 * Open rectangle in design units, 33 by 33 from the close image's corner at 595,145;
		 * points on the edges do not count.
		 */
		public boolean isClickClose(float x,float y)
		{
			return x >595 && y > 145 && x < 628 && y < 178; 
		}  
		public boolean isClickQueDing(float x,float y)
		{
			return x >365 && y > 312 && x < 498 && y < 364; 
		}  
		@Override
		public boolean onTouchEvent(MotionEvent event) { 
		  float x,y;
		  // For example, with _y_size 2 a touch at screen y 660 becomes 330, inside the confirm
		  // box's vertical range of 312 to 364.
		  x = event.getX()/MainActivity.app._x_size;	//取出触摸事件在屏幕的缩放比例
		  y = event.getY()/MainActivity.app._y_size;    
		  switch (event.getAction())
		  {
		  case MotionEvent.ACTION_DOWN:
		  { 
			  {
				  if(isClickClose(x, y)){
						 isClickClose = true; 
					}
				 if(isClickQueDing(x, y)){
					 isClickQueDing = true; 
					}
			 }
		   
		   break; 
		  }
		  // A button fires only if ACTION_DOWN pressed it and the release is still inside it; when
		  // close fires, the break skips the confirm check.
		  case MotionEvent.ACTION_UP:
		  { 
			  if(isClickClose){
				  if(isClickClose(x, y)){
					  isClickClose = false;
					  if( FriendDuiZhanDlg.getInstance() != null)
					  {
						  FriendDuiZhanDlg.getInstance(). onBackPressed(); 
					  }
						break;
					}
			  }
			  if(isClickQueDing){
					 if(isClickQueDing(x, y)){
						  isClickQueDing = false;
						  if( FriendDuiZhanDlg.getInstance() != null)
						  {
							  FriendDuiZhanDlg.getInstance(). onBackPressed(); 
						  }
						   break;
						}
				 }
		   break; 
		  }
		  // Dragging off a button clears its pressed flag, so a release elsewhere triggers
		  // nothing.
		  case MotionEvent.ACTION_MOVE:
		  { 
			  if(!isClickClose(x, y)){
				  isClickClose = false; 
					} 
			  if(!isClickQueDing(x, y)){
				  isClickQueDing = false; 
					} 
		   break; 
		  }
		  
		  } 

		  // Returning true keeps this view receiving the gesture's later MOVE and UP events.
		  return true ;
		}  
		
		public void onBack()
		{
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) { 
		} 

		@Override
		public void surfaceCreated(SurfaceHolder holder) 
		{ 
			init();
			initThread();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			 stopThread();
			 recylebitmap();
		} 
		
		/**
		 * The flag check stops repeated calls from starting duplicate loops. Fresh Thread objects
		 * are created because a finished Thread cannot be restarted.
		 */
		public synchronized void initThread()
		{
			if(!flag)
			{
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
				
				startThread();   	//开始刷新线程
				System.gc();                        //系统内存回收
			} 
		}
		
		public void setRunning(boolean b) {
			flag = b;
		}
		
		private void startThread() {
			setRunning(true);
			draw_thread.start();
			update_thread.start();
		}
		
	 
		/**
		 * Clearing flag makes both loops exit at their next check. The join waits for them and
		 * retries on interruption, so recylebitmap afterwards does not overlap a frame being
		 * drawn.
		 */
		public void stopThread()
		{ 
			if(flag)
			{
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
		
		/**
		 *更新数据周期，35ms */
		public void doUpdate()
		{
			while(flag)
			{
				timeFPS_update = System.currentTimeMillis();
				update();
				// Sleeps for the rest of the 35 ms period: a 5 ms update is followed by a 30 ms
				// sleep, and one taking 35 ms or more by a 1 ms pause.
				long elapsed =  System.currentTimeMillis() - timeFPS_update;
				try {
						if(35L>elapsed)
						Thread.sleep(35L-elapsed);
						else
							Thread.sleep(1L);
					} 
				 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}	
	 
		@Override
		/**
		 * 画图线程循环，每30ms绘制一次
		 */
		public void run() { 
			while(flag)
			{
				timeFPS_draw = System.currentTimeMillis();
				canvas = null;
				try{
					// A null canvas means the surface is not ready, so the frame is skipped.
					// finally posts only a canvas that was locked, even when doDraw throws.
					canvas = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
						if(canvas != null)
						doDraw(canvas);         //画图
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				finally{
					if(canvas != null){
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
				
				try {
					// The pause is fixed, so the actual frame period is 30 ms plus the drawing
					// time.
					Thread.sleep(30L);
				} catch (Exception e) { 
					e.printStackTrace();
				}
			}
		}

		/**获得操作起始点*/
		public int getStart() {
			return start;
		}


		/**设置操作起始点，默认0*/
		public void setStart(int start) {
			this.start = start;
		}
	   
	 
 
}
