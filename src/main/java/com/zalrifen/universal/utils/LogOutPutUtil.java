/*
 * Copies this process's logcat lines into the shared buffer sb on a background thread. listenerLog
 * sets the running flag, starts logcat with System.out and System.err filter arguments, and
 * appends each line that contains this process's pid. canleListener clears the flag, after which
 * the finally block closes the reader and destroys the logcat process; each listenerLog call
 * starts its own thread and process.
 */
package com.zalrifen.universal.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class LogOutPutUtil {
	private static volatile boolean isRunning;
	public static StringBuffer sb = new StringBuffer();

	/**
	 * The reader only sees the flag after the next line arrives.
	 */
	public static void canleListener() {
		isRunning = false;
	}

	public static void listenerLog() {
		isRunning = true;
		new Thread(new Runnable() {
			public void run() {
				Process mLogcatProc = null;
				BufferedReader reader = null;
				try {
					// 获取logcat日志信息
					mLogcatProc = Runtime
							.getRuntime()
							.exec(new String[] { "logcat", "System.out:I *:S",
									"System.err:w *:S" });

					reader = new BufferedReader(new InputStreamReader(
							mLogcatProc.getInputStream()));

					String line = null;
					while (isRunning && (line = reader.readLine()) != null) {
						// The pid is matched as a substring anywhere in the line.
						if (line.contains(android.os.Process.myPid() + "")) {
							sb.append(line + "\n");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// 停止监听或读取出错后，关闭读取流并结束 logcat 子进程
					try {
						if (reader != null)
							reader.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (mLogcatProc != null)
						mLogcatProc.destroy();
				}
			}
		}).start();
	}
}
