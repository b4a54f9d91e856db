/*
 * Checks for a new package for one hall game, downloads it, and hands the saved file to the system
 * installer. doInBackground looks up the game's address in the hall scene and reads the content
 * length to show the size. It then posts a confirm dialog through the handler and spins until flag
 * is cleared. If isDownload is set by then, runDownLoad starts a second thread that streams the
 * file to external storage. All dialog and toast work happens in handleMessage on the handler's
 * thread; the worker threads only post what codes and write the shared fields down_progress,
 * progressText, total and file.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalrifen.universal.R;
import com.zalrifen.universal.gamedlg.DownLoad_Dialog;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Implements Handler.Callback so the handler built in the constructor dispatches into
 * handleMessage; the AsyncTask progress and post-execute hooks stay empty because progress travels
 * through the handler instead.
 */
public class DownloadProgressBarAsyncTask extends AsyncTask<Integer, Integer, String>
		implements Handler.Callback {
	/**
	 * 软件更新显示更新提示框
	 */
	public final static int SHOW_ProgressDialog = 0;
	/**
	 * 软件更新显示更新框
	 */
	private final int Update_Down_Dialog = 1;
	/**
	 * 软件更新关闭更新框
	 */
	private final int DISMISS_ProgressDialog = 2;
	/**
	 * 显示是否下载对话框
	 */
	private final int SHOW_Dialog = 3;
	/**
	 * 显示等待界面
	 */
	private final int SHOW_WaitDlg = 4;
	/**
	 * 下载失败
	 */
	private final int DOWNLOAD_ERROR = 5;

	/**
	 * 下载百分比,当前进度
	 */
	private int down_progress = 0;

	/**
	 * Created only in the SHOW_ProgressDialog case, which this class never sends itself. That
	 * message has to reach the handler before any progress, dismiss or error message, or pd is
	 * still null there.
	 */
	private ProgressDialog pd;// 进度条对话框
	/**
	 * Public so other code can post the what codes, such as SHOW_ProgressDialog; it is bound to
	 * the looper of the thread that runs the constructor.
	 */
	public Handler handler;// 更新进度条Handler

	/**
	 * Set in doInBackground and read again by runDownLoad; it stays null if the lookup or URL
	 * parse throws.
	 */
	URL url;

	/**
	 * Both flags are public and read across threads without locking. doInBackground spins while
	 * flag is true and downloads only if isDownload is true, so whatever answers the dialog must
	 * set isDownload before clearing flag.
	 */
	public boolean isDownload = false;
	public boolean flag = true;

	/**
	 * Groups thousands and keeps up to two decimals: 2.5f formats as 2.5 and 1536.0f as 1,536.
	 */
	DecimalFormat df;// 小数格式化
	Context context;

	/**
	 * 更新进度信息
	 */
	String progressText = "";

	private File file;/* 下载 或是 打开的文件 */
	/**
	 * SD卡路径
	 */
	String openPath = Environment.getExternalStorageDirectory() + "/zjd/";
	/**
	 * xml信息文件名
	 */
	String DLXmlName = "";

	/** 是否是大厅更新 */
	boolean isHallDownload;

	/**
	 * Size in MB as text for the confirm dialog; stays empty if the length lookup throws.
	 */
	String total = "";

	/**
	 * Must run on a thread with a Looper, normally the main thread, because new Handler(this)
	 * binds to the current thread's looper and every dialog is shown from it.
	 */
	public DownloadProgressBarAsyncTask(String DLXmlName, boolean isHallDownload) {
		super();

		this.DLXmlName = DLXmlName;

		df = new DecimalFormat("###,###,###.##");// 格式化小数
		handler = new Handler(this);

		this.isHallDownload = isHallDownload;

		context = SceneMgr.getInstance().getCurScene().getAct();
	}

	@Override
	protected void onPreExecute() {
	}

	/**
	 * Runs on the AsyncTask worker and always returns "success", since failures here are only
	 * printed.
	 */
	@Override
	protected String doInBackground(Integer... params) {
		// 显示进度等待对话框
		handler.sendEmptyMessage(SHOW_WaitDlg);

		// 获取下载地址与文件大小
		String result = "success";
		try {
			// The download address comes from the hall scene's bighallGames map under DLXmlName;
			// this connection is opened only to read the content length.
			HallScene hallScene = (HallScene) SceneMgr.getInstance()
					.getScene(SceneMgr.Hall);
			url = new URL(hallScene.bighallGames.get(DLXmlName).getUrl());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			// Bytes to MB: a length of 3,145,728 gives 3.0, shown as 3.
			total = df.format(1.0f * conn.getContentLength()
					/ (1024 * 1024));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// 显示是否下载对话框，并等待用户作出选择
		flag = true;
		// 发送Message对象,handler.handleMessage(Message msg),msg指定what的值
		handler.sendMessage(handler.obtainMessage(SHOW_Dialog));

		// Sleeps in 1 ms steps until another thread clears flag. flag is reset to true just before
		// SHOW_Dialog is posted, so a false left from an earlier run cannot skip the wait.
		while (flag) {
			// 等待对话框将flag置为false
			try {
				Thread.sleep(1);
			} catch (Exception ex) {
			}
		}

		// The download runs on its own thread, so doInBackground returns at once and the task
		// finishes before the file arrives.
		if (isDownload) {
			runDownLoad("");
		}

		return result;
	}

	/**
	 * Any exception from getFileFromServer, such as a failed connection or file write, becomes a
	 * DOWNLOAD_ERROR message for the handler.
	 */
	public void runDownLoad(final String result) {
		try {
			// 开一个线程用于访问网络
			new Thread(new Runnable() {

				public void run() {
					try {

						/* 从服务器取得Apk，并安装Apk */
						file = getFileFromServer(url.toString());
					} catch (Exception e) {
						// 发送Message对象,handler.handleMessage(Message msg),msg指定what的值
						handler.sendMessage(handler.obtainMessage(DOWNLOAD_ERROR));
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(String result) {
	}

	/**
	 * Does every UI step on the handler's thread. Returning false lets Handler's own handleMessage
	 * run next, which adds nothing because the handler is a plain Handler.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case SHOW_ProgressDialog:/* 开启更新下载对话框 */
			pd = new ProgressDialog(context);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMessage(context.getText(R.string.loading_updating));
			pd.setCancelable(false);
			// A max of 100 matches down_progress, which is a whole percentage.
			pd.setMax(100);
			pd.show();
			break;
		case Update_Down_Dialog:/* 更新软件进度条信息 */
			// Reads the shared fields when the message is handled, so a burst of messages shows
			// the latest values rather than one value per chunk.
			pd.setMessage(progressText);
			pd.setProgress(down_progress);// 设置当前进度
			break;
		case DISMISS_ProgressDialog:/* 关闭更新下载对话框 */
			pd.dismiss();
			break;
		case SHOW_Dialog:/* 显示更新对话框 */
			// 显示完毕,关闭等待对话框
			DialogUtil.dismissWaitDialog();
			DownLoad_Dialog downlod_dlg = null;
			// Each game key picks its own prompt with the size in MB appended, and the dialog
			// receives this task.
			if (DLXmlName.equals("sdh")) {
				downlod_dlg = new DownLoad_Dialog(this,
						"紫金岛三打哈发现最新版本,请问是否下载？(" + total + " MB)", isHallDownload);
			} else if (DLXmlName.equals("phz")) {
				downlod_dlg = new DownLoad_Dialog(this,
						"紫金岛跑胡子发现最新版本,请问是否下载？(" + total + " MB)", isHallDownload);
			} else if (DLXmlName.equals("csmj")) {
				downlod_dlg = new DownLoad_Dialog(this,
						"紫金岛长沙麻将发现最新版本,请问是否下载？(" + total + " MB)", isHallDownload);
			} else if (DLXmlName.equals("pdk")) {
				downlod_dlg = new DownLoad_Dialog(this,
						"紫金岛跑得快发现最新版本,请问是否下载？(" + total + " MB)", isHallDownload);
			} else if (DLXmlName.equals("ddz")) {
				downlod_dlg = new DownLoad_Dialog(this,
						"紫金岛斗地主发现最新版本,请问是否下载？(" + total + " MB)", isHallDownload);
			} else if (DLXmlName.equals("zjh")) {
				downlod_dlg = new DownLoad_Dialog(this,
						"紫金岛心战发现最新版本,请问是否下载？(" + total + " MB)", isHallDownload);
			} else if (DLXmlName.equals("zp")) {
				downlod_dlg = new DownLoad_Dialog(this,
						"紫金岛字牌发现最新版本,请问是否下载？(" + total + " MB)", isHallDownload);
			} else if (DLXmlName.equals("ppt")) {
				downlod_dlg = new DownLoad_Dialog(this,
						"紫金岛炮炮团发现最新版本,请问是否下载？(" + total + " MB)", isHallDownload);
			}
			downlod_dlg.show();

			break;
		case SHOW_WaitDlg:
			DialogUtil.showWaitDialog();
			break;
		case DOWNLOAD_ERROR:
			// Closes the progress dialog before showing the failure toast; pd must already exist
			// here.
			pd.dismiss();
			Toast.makeText(context, "下载失败，请检查网络或SD卡是否插入且可用。", Toast.LENGTH_LONG)
					.show();
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 根据传进来的文件路径下载并返回已下好的文件信息
	 * 
	 * @param url
	 *            网络URL
	 * @return 下载好的文件
	 * @throws Exception
	 */
	public File getFileFromServer(String url) throws Exception {
		// Runs on the thread started by runDownLoad; any I/O failure propagates to that thread's
		// catch.
		URL Url = new URL(url);

		/* 获得连接 */
		HttpURLConnection conn = (HttpURLConnection) Url.openConnection();
		/* 获得InputStream数据流 */
		InputStream is = conn.getInputStream();

		/* 以SD卡根目录与所传文件完整路径建立文件对象 */

		file = new File(openPath, "zjd.apk");
		// The APK always goes to zjd.apk under openPath, and mkdir creates only the last folder
		// level. An existing file is deleted and recreated by the FileOutputStream below, so each
		// download starts empty.
		if (!file.exists()) {
			/* 以指定路径创建文件夹 */
			File tempfile = new File(openPath);
			tempfile.mkdir();
			/* 创建文件 */
			file = new File(tempfile, "zjd.apk");
			file.createNewFile();
		} else {
			file.delete();
		}

		/* 获得FileOutputStream，输出至所要写入的档案 */
		FileOutputStream fos = new FileOutputStream(file);
		/* 包装InputStream的BufferedInputStream */
		BufferedInputStream bis = new BufferedInputStream(is);
		byte[] buffer = new byte[1024];
		float cur = 0;// 已下载字节数
		float total = conn.getContentLength();// 文件总长度
		int len = 0;
		try {
			do {
				len = bis.read(buffer);
				if (len != -1) {
					fos.write(buffer, 0, len); // byte array, offset, length

					cur += len;
					// Percentage from bytes so far: 524,288 of 2,097,152 bytes gives 25.
					down_progress = (int) (cur / total * 100);

					final float bytesPerMb = 1024 * 1024f;
					float totalMb = total / bytesPerMb;
					float curMb = cur / bytesPerMb;
					// One update message is posted per chunk of up to 1 KB. progressText is
					// written before sending so the handler shows it.
					Message msg = handler.obtainMessage();
					msg.what = Update_Down_Dialog;

					progressText = "正在更新客户端\n(" + df.format(curMb) + "M/"
							+ df.format(totalMb) + "M)";

					handler.sendMessage(msg);
				}
			} while (len != -1);// 当文件读取完毕后 len值为-1
		} finally {
			// 读完或中途读写出错，都关闭文件流、输入流和连接
			fos.close();
			bis.close();
			conn.disconnect();
		}

		// len is -1 only when the stream ended normally; an exception in the loop leaves through
		// the finally block instead.
		if (len == -1) {
			// 发送Message对象,handler.handleMessage(Message msg),msg指定what的值
			handler.sendEmptyMessage(DISMISS_ProgressDialog);
		}

		// The install intent and the finish of the current scene's activity are both called from
		// the download thread, right after the write.
		installAPK((Activity) context);
		SceneMgr.getInstance().getCurScene().getAct().finish();

		return file;
	}

	/**
	 * 安装文件
	 * 
	 * @param act
	 */
	private void installAPK(Activity act) {
		// ACTION_VIEW with the package-archive MIME type on a file URI hands the saved APK to the
		// system installer.
		Intent i = new Intent(Intent.ACTION_VIEW);

		i.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");

		act.startActivity(i);
	}
}
