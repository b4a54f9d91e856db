package com.zalrifen.universal.utils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 定时器事件管理类
 * @className TimerTaskScheduler
 */
public class TimerTaskScheduler {
	/**
	 * Core size 1000 means up to 1000 threads may be created as tasks arrive.
	 */
	private static ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1000);
	
	/**
	 * 定时器事件
	 * @param task 回调事件
	 * @param delayTime 延迟时间
	 * @param periodTime 间隔时间
	 * @return 返回定时器对象
	 */
	public static ScheduledFuture<?> scheduleAtFixedRateOnSeconds(Runnable task, int delayTime, int periodTime){
		return scheduler.scheduleAtFixedRate(task, delayTime, periodTime, TimeUnit.SECONDS);
	}
	
	/**
	 * 定时器事件
	 * @param task 回调事件
	 * @param delayTime 延迟时间
	 * @return 返回定时器对象
	 */
	public static ScheduledFuture<?> scheduleOnSeconds(Runnable task, int delayTime){
		return scheduler.schedule(task, delayTime, TimeUnit.SECONDS);
	}
	
	/**
	 * 停止计时器
	 * @param scheduled 定时器对象
	 */
	public static boolean cancel(ScheduledFuture<?> scheduled){
		if(scheduled != null) return scheduled.cancel(true);
		return false;
	}
	
	/**
	 * Already-scheduled tasks still run after shutdown; new tasks go to the fresh executor.
	 */
	public static void clear(){
		scheduler.shutdown();
		scheduler = new ScheduledThreadPoolExecutor(1000);
	}
}
