package com.zalrifen.universal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/** 秒级时间戳转日期，如 2014-05-01 */
	public static String getDateByTimestamp(long timestamp) {
		// Seconds times 1000 gives milliseconds. The date is formatted in the device's default
		// time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp * 1000));
	}
}
