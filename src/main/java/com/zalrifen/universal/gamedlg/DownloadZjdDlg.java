/*
 * Offers a download of another app and carries it out. When a network is available and a URL is
 * known, the download button calls downloadApp and closes the dialog. downloadApp runs on its own
 * thread and writes the apk into a zjd folder on external storage. Meanwhile a ProgressThread
 * copies the latest percentage into the shared UpdateProgressDlg once a second. The loop and that
 * thread share isRun and newPer; the loop clears isRun and waits for the thread to end before
 * dismissing the progress dialog. On success the file goes to the system installer; on an I/O
 * error a toast is shown.
 */
package com.zalrifen.universal.gamedlg;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.NetUtil;
import com.zalrifen.universal.utils.ToastUtil;
import com.zalrifen.universal.utils.UpdateProgressDlg;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载紫金岛
 * 
 */
public class DownloadZjdDlg extends DialogUniversalWrapContent implements View.OnClickListener
{
    public static String      crossPackageName = "com.huidian.zjdplatform";
    ImageView                 iv_closebtn;
    ImageView                 iv_download;

    /**
     * The base constructor makes the dialog non-cancelable. setCancelable(true) then re-enables
     * the back button, while touches outside still do not cancel it.
     */
    public DownloadZjdDlg()
    {
        super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.dia_downloadzjd, false);
        this.setCancelable(true);

        iv_closebtn = (ImageView) findViewById(R.id.btn_downloadzjd_close);
        iv_closebtn.setOnClickListener(this);

        iv_download = (ImageView) findViewById(R.id.btn_downloadzjd);
        iv_download.setOnClickListener(this);

        ResViewMgr.viewScaleOprea(findViewById(R.id.rl_downloadzjd), true);

    }

    @Override
    public void onClick(View v)
    {
        // 没有网络不让下载
        if (v.getId() == R.id.btn_downloadzjd && !NetUtil.netIsAvailable())
        {
            DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
            return;
        }
        int viewID = v.getId();
        if (viewID == R.id.btn_downloadzjd_close) // 关闭
        {
            this.dismiss();
        }
        else if (viewID == R.id.btn_downloadzjd) // 下载紫金岛
        {
            // The download starts only when a URL is known; the dialog closes in either case.
            if (PaymentgetInstance.getInstance().getZjdptAPPUrl() != null)
            
                downloadApp("zjdpt", PaymentgetInstance.getInstance().getZjdptAPPUrl());
            
            this.dismiss();
        }
    }

    /*
     * 功能： 下载APK
     */
    public static void downloadApp(final String appName, final String path)
    {
        // Returns at once. All work, including the progress and result reporting, runs on the new
        // thread.
        new Thread(new Runnable()
        {

            @Override
            public void run()
            {

                if (path == null)
                {
                    ToastUtil.show("路径错误");
                }
                else
                {
                    File file = null;
                    // 得到APK包的路径
                    String openPath = Environment.getExternalStorageDirectory() + "/zjd/";
                    try
                    {
                        file = new File(openPath, appName + ".apk");

                        // An existing file is deleted and recreated, so each download writes into
                        // an empty file. mkdir creates only the zjd directory itself, not missing
                        // parents.
                        if (!file.exists())
                        {
                            File dir = new File(openPath);
                            dir.mkdir();
                            file = new File(dir, appName + ".apk");
                            file.createNewFile();
                        }
                        else
                        {
                            file.delete();
                            File dir = new File(openPath);
                            dir.mkdir();
                            file = new File(dir, appName + ".apk");
                            file.createNewFile();
                        }

                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    HttpURLConnection conn = null;
                    InputStream is = null;
                    BufferedInputStream bis = null;
                    FileOutputStream fos = null;
                    ProgressThread progressThread = null;
                    try
                    {
                        URL url = new URL(path);
                        conn = (HttpURLConnection) url.openConnection();
                        is = conn.getInputStream();
                        bis = new BufferedInputStream(is);
                        fos = new FileOutputStream(file);
                        int length = -1;
                        byte[] buffer = new byte[1024];

                        float cur = 0;
                        float total = conn.getContentLength();
                        int newPer = 0;

                        progressThread = new ProgressThread(String.valueOf(1), String.valueOf(newPer));
                        progressThread.start();
                        showToast("开始下载紫金岛");
                        while ((length = bis.read(buffer)) != -1)
                        {
                            cur += length;
                            fos.write(buffer, 0, length);
                            // Percentage of the expected bytes written so far. For example, 512000
                            // of 2048000 bytes gives 25.
                            int per = (int) (cur / total * 100f);
                            // Only the latest value is kept. ProgressThread reads it once a
                            // second, so intermediate percentages may never be shown.
                            progressThread.newPer = String.valueOf(per);
                        }
                        // The busy-wait lasts until the thread finishes its current sleep of up to
                        // one second. This keeps a last progress update from arriving after the
                        // dialog is dismissed below.
                        progressThread.isRun = false;
                        // 等待进度线程结束
                        while (progressThread.isAlive())
                        {
                        }
                        ;
                        // The loop ends normally only when read returns -1, so this branch runs
                        // whenever this point is reached.
                        if (length == -1)
                        {
                            Log.e("file download", "下载完成");
                            showToast("下载完成");
                            UpdateProgressDlg.getInstance().dismiss();
                        }

                        // The package-archive MIME type lets the system installer handle the
                        // downloaded file.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        MainActivity.getApp().startActivity(intent);

                        System.gc();

                    }
                    catch (MalformedURLException e2)
                    {
                        e2.printStackTrace();
                    }
                    catch (IOException e3)
                    {
                        e3.printStackTrace();
                        // 连接中断或文件写不进：停下进度线程、关掉进度框，并告诉用户
                        if (progressThread != null)
                        {
                            // This is the same stop-and-wait as on success, so the progress dialog
                            // is dismissed only after the thread stops updating it.
                            progressThread.isRun = false;
                            while (progressThread.isAlive())
                            {
                            }
                            UpdateProgressDlg.getInstance().dismiss();
                        }
                        showToast("下载失败，请检查网络或SD卡是否插入且可用。");
                    }
                    finally
                    {
                        // 成功或出错都关闭流和连接
                        try
                        {
                            if (is != null)
                                is.close();
                            if (bis != null)
                                bis.close();
                            if (fos != null)
                                fos.close();
                        }
                        catch (IOException e4)
                        {
                            e4.printStackTrace();
                        }
                        if (conn != null)
                            conn.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Runs the toast on the UI thread through the main activity, so the download thread can call
     * it.
     */
    public static void showToast(final String str)
    {
        MainActivity.getApp().runOnUiThread(new Runnable()
        {
            public void run()
            {
                Toast.makeText(MainActivity.getApp(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pushes newPer to UpdateProgressDlg once a second until isRun is cleared. newPer is parsed on
     * every pass, so it must always hold an integer string; it starts at "0".
     */
    static class ProgressThread extends Thread implements Runnable
    {
        public boolean isRun;
        public String  newPer;
        public String  id;

        public ProgressThread(String id, String newPer)
        {
            this.newPer = newPer;
            this.id = id;
            isRun = true;
        }

        @Override
        public void run()
        {
            // This thread was built without a target Runnable, so Thread.run does nothing here.
            super.run();
            while (isRun)
            {
                Log.e("pesent" + id, "下载中" + newPer + "%");
                UpdateProgressDlg.getInstance().setPrpgress(Integer.parseInt(newPer));
                try
                {
                    sleep(1000);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back closes this dialog and also dismisses the shared progress dialog.
        super.onBackPressed();
        UpdateProgressDlg.getInstance().dismiss();
    }

}
