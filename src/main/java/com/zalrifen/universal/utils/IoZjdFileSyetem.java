package com.zalrifen.universal.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件系统：SD 卡与应用数据区的目录、文件的创建和删除（调试日志使用）
 */
public class IoZjdFileSyetem {

	private Context context;
	private String SDPATH;

	public IoZjdFileSyetem(Context context) {
		this.context = context;
		// Fixed when the object is built. It ends in "/" so names are appended directly.
		SDPATH = Environment.getExternalStorageDirectory().getPath() + "/";
	}

	/** SD 卡是否可用 */
	public boolean existSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD 卡剩余空间，单位 MB */
	public long getSDFreeSize() {
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Multiplied in long before dividing, e.g. 1000000 blocks of 4096 bytes give 3906 MB.
		return sf.getAvailableBlocksLong() * sf.getBlockSizeLong() / 1024 / 1024;
	}

	/** 在 SD 卡上创建目录 */
	public File creatSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		// The mkdirs result is not checked; the File is returned whether or not the directory
		// exists.
		dir.mkdirs();
		return dir;
	}

	/** 在 SD 卡上创建文件 */
	public File creatSDFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		// createNewFile returns false, without throwing, when the file already exists.
		file.createNewFile();
		return file;
	}

	/** 应用数据区目录 */
	public File creatDataDir() {
		// Returns the existing files directory; nothing is created here.
		return context.getFilesDir();
	}

	/** 在应用数据区创建文件 */
	public FileOutputStream creatDataFile(String fileName) throws FileNotFoundException {
		// Truncates any existing file. MODE_PRIVATE keeps it readable only by this app.
		return context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}

	public boolean delFile(File file) {
		return file.delete();
	}

	public boolean delDataFile(String fileName) {
		return context.deleteFile(fileName);
	}
}
