/*
 * Writes timestamped debug text to a log file, but only while the static isdebugText switch is on.
 * The file goes on external storage when it exists and has enough free space, and otherwise into
 * app data storage. getInstatnce keeps one shared instance and opens a new log whenever no file
 * manager is held, which is the case on first use and after closeDeBugLog. openNewDebugLog picks
 * the directory, trims old logs, names the file from the current time and wraps it in a buffered
 * UTF-8 writer. The wirteString methods flush after each entry, and setDebug(false) closes the
 * log.
 */
package com.zalrifen.logout;

import android.content.Context;

import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.utils.IoZjdFileSyetem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;

/**
 * 调试文件输出
 */
public class LogDebug {

    private static LogDebug instatnce;
    /**
     * Every write method checks this switch, and so does openNewDebugLog. While it is false,
     * getInstatnce returns an instance with no writer, and writes return at once.
     */
    public static boolean isdebugText = false;//是否开启日志
    private Context context;
    boolean isSDcard;
    IoZjdFileSyetem iomanager;
    File opt_file_dir = null;
    File opt_file_sd = null;
    FileOutputStream fos = null;
    OutputStreamWriter osw = null;
    BufferedWriter bw = null;

    /**
     * 获得当前调试类实例
     *
     * @return
     */
    public static LogDebug getInstatnce(Context c) {
        if (instatnce == null) {
            instatnce = new LogDebug(c);
        }
        // iomanager serves as the marker that a log is open. It is null after closeDeBugLog or
        // while debug was off, so any call made with debug on and no open log starts a new file.
        if (instatnce.iomanager == null) {
            instatnce.openNewDebugLog();
        }
        return instatnce;
    }

    private LogDebug(Context c) {
        context = c;
        isSDcard = false;
        iomanager = null;
        opt_file_dir = null;
        opt_file_sd = null;
        fos = null;
        osw = null;
        bw = null;
    }

    /**
     * Turning debugging off closes the open log. Turning it on opens nothing by itself; the next
     * getInstatnce call does.
     */
    public static void setDebug(boolean enabled) {
        isdebugText = enabled;
        if (!isdebugText) {
            if (instatnce != null) {
                if (instatnce.iomanager != null) {
                    instatnce.closeDeBugLog();
                }
            }
        }
    }

    /**
     * 创建并打开新的日志
     */
    private void openNewDebugLog() {
        if (isdebugText) {
            isSDcard = false;
            iomanager = new IoZjdFileSyetem(context);

            // Falls back to data storage when the free size reported by iomanager is below 500.
            isSDcard = iomanager.existSDCard();
            if (isSDcard) {
                long freeSize = iomanager.getSDFreeSize();
                if (freeSize < 500) {
                    isSDcard = false;
                }
            }
            String sdDirName = null;
            if (isSDcard) {
                // The log subdirectory under "zjd" is named by the first entry of HallScene.games.
                sdDirName = "zjd/" + HallScene.games[0];

                opt_file_dir = iomanager.creatSDDir(sdDirName);

                System.out.print("日志输出至SD卡！保存路径：" + opt_file_dir.getPath());

            } else {
                opt_file_dir = iomanager.creatDataDir();
                System.out.print("日志输出数据空间！保存路径：" + opt_file_dir.getPath());
            }
            // 删除日志多出的
            updateDebugDir();
            // 创建日志文件
            String fileName = getTimeFileName();
            try {

                if (isSDcard) {// 内存卡创建
                    opt_file_sd = iomanager.creatSDFile(sdDirName + "/" + fileName);
                    if (opt_file_sd != null) {
                        fos = new FileOutputStream(opt_file_sd);
                    }
                } else {// 数据存储区创建

                    fos = iomanager.creatDataFile(fileName);

                }
                // Encodes as UTF-8 so that non-ASCII text, such as the Chinese messages, is
                // written consistently.
                osw = new OutputStreamWriter(fos, "UTF-8");
                bw = new BufferedWriter(osw);
                // The first entry of each log records its own file name.
                wirteString("新建Log：" + "-----<" + fileName + ">-----" + "\r\n");
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            System.out.print("打开新日志！");
        }

    }

    /**
     * 日志目录中已有5个及以上文件时，删除最旧的一个
     */
    private void updateDebugDir() {


        // Runs before the new file is created and deletes at most one file. With exactly 5 files,
        // the oldest is removed and the new file brings the count back to 5. With more than 5, the
        // count drops by only one per call.
        File[] files = opt_file_dir.listFiles();
        if (files != null) {
            if (files.length >= 5) {
                File oldfile = null;
                for (File file : opt_file_dir.listFiles()) {
                    if (oldfile == null) {
                        oldfile = file;
                    } else {
                        // The first 14 characters are the yyyyMMddHHmmss stamp from
                        // getTimeFileName, so comparing them as numbers orders files by time. For
                        // example, a name ending in seconds 05 sorts below one ending in seconds
                        // 07.
                        Long oldTime = Long.valueOf(oldfile.getName().substring(0, 14));
                        Long fileTime = Long.valueOf(file.getName().substring(0, 14));
                        if (oldTime > fileTime) {
                            oldfile = file;
                        }
                    }
                }
                // SD-card files are deleted through the File object, and data-area files are
                // deleted by name.
                if (isSDcard) {// 内存卡删除文件
                    iomanager.delFile(oldfile);
                } else {// 数据存储区删除文件

                    iomanager.delDataFile(oldfile.getName());
                }
            }
        }

    }

    /**
     * 根据时间，创建文件名
     *
     * @return
     */
    public String getTimeFileName() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1. Each field below 10 is zero-padded, so
        // month 3 becomes "03", giving a fixed 14-digit stamp followed by ".txt".
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        return new StringBuilder().append(year)
                .append((month < 10 ? "0" + month : month + ""))
                .append((date < 10 ? "0" + date : date + ""))
                .append((hour < 10 ? "0" + hour : hour + ""))
                .append((minute < 10 ? "0" + minute : minute + ""))
                .append((second < 10 ? "0" + second : second + ""))
                .append(".txt").toString();
    }

    /**
     * 关闭当前日志
     */
    public synchronized void closeDeBugLog() {
        if (iomanager == null) {
            System.out.print("关闭日志失败--");
            return;
        }

        // Closes the writer chain from the outermost wrapper inward.
        if (bw != null) {
            try {
                bw.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        if (osw != null) {
            try {
                osw.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        if (fos != null) {

            try {
                fos.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

        }
        bw = null;
        fos = null;
        osw = null;

        isSDcard = false;
        // Clearing iomanager is what makes the next getInstatnce call with debug on open a new
        // log.
        iomanager = null;
        opt_file_dir = null;
        opt_file_sd = null;

        System.out.print("关闭日志成功！");
    }

    /**
     * 日志换行
     */
    public void writeEnter() {
        if (!isdebugText) {
            return;
        }
        if (bw != null) {
            try {
                bw.write("\r\n");

            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } else {

            System.out.print("写入日志不成功！");
        }
    }

    /**
     * 写入字符串
     *
     * @param data
     */
    public void wirteString(String data) {
        if (!isdebugText) {
            return;
        }
        if (bw != null) {
            try {
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                int second = c.get(Calendar.SECOND);
                int millisencond = c.get(Calendar.MILLISECOND);
                // Starts every entry on its own line. The time fields are not padded, so an entry
                // can begin with [9:5:3:42].
                writeEnter();
                bw.write("[" + hour + ":" + minute + ":" + second + ":"
                        + millisencond + "]" + data);
                // Flushes after each entry so the text reaches the file even if the log is never
                // closed.
                bw.flush();

            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } else {
            System.out.print("写入日志不成功！");
        }
    }

    /**
     * 写入字符串
     *
     * @param data
     */
    public void wirteString(String tag, String data) {
        if (!isdebugText) {
            return;
        }
        if (bw != null) {
            try {
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                int second = c.get(Calendar.SECOND);
                int millisencond = c.get(Calendar.MILLISECOND);
                // Writes a header line with the time and tag, then puts the data on the next line.
                bw.write("\r\n" + "[" + hour + ":" + minute + ":" + second + ":"
                        + millisencond + "]" + "-----<" + tag + ">-----");
                bw.write("\r\n" + data);
                bw.flush();
                System.out.print("写入日志成功！！");
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } else {
            System.out.print("写入日志失败--");
        }
    }

}
