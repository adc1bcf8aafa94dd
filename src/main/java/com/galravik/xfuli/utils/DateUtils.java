/*
 * Converts between second-based timestamp strings, Date objects and formatted strings using
 * SimpleDateFormat in the default time zone and locale, and builds a month-day label that marks
 * today. Each call creates its own formatter, so no formatter is shared between threads. Empty
 * timestamps give an empty string or null; parse failures are printed and give null or an empty
 * string.
 */
package com.galravik.xfuli.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	public static String dateTimeFormat = "yyyy.MM.dd HH:mm";
	public static String dateFormat = "yyyy-MM-dd";
	public static String dateDotFormat = "yyyy.MM.dd";
	public static String monthDayFormat = "MM.dd";

	/**
	 * timestamp (seconds) to formatted date
	 */
	public static String formatTimestamp(String timestamp, String format) {
		String result = "";
		if (timestamp != null && !TextUtils.isEmpty(timestamp)) {
			// Seconds are multiplied by 1000 because Date takes milliseconds, so 90 becomes 90000;
			// a non-numeric string throws NumberFormatException.
			Date date = new Date(Long.parseLong(timestamp) * 1000);
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			result = sdf.format(date);
		}
		return result;
	}

	/**
	 * timestamp (seconds) to date
	 */
	public static Date parseTimestamp(String timestamp) {
		Date date = null;
		if (timestamp != null && !TextUtils.isEmpty(timestamp)) {
			date = new Date(Long.parseLong(timestamp) * 1000);
		}
		return date;
	}

	/**
	 * date to timestamp (seconds)
	 */
	public static String toTimestamp(Date date) {
		String result = "";
		if (date != null) {
			// Integer division drops the milliseconds, so 90999 ms gives 90.
			result = String.valueOf(date.getTime() / 1000);
		}
		return result;
	}

	/**
	 * 根据pattern将日期字符串转换为Date对象
	 */
	public static Date parseDate(String date, String pattern) {
		Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
	
	/**
	 * 格式化日期标签
	 */
	public static String formatDayLabel(String date) {
		// Month and day come from the raw split pieces, so leading zeros stay; the parse only
		// decides whether the date is today, and bad input gives an empty string.
		String[] timeDate = date.split("-");
		Calendar todayCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		Date d = parseDate(date, "yyyy-MM-dd");
		if (d == null) {
			return "";
		}
		dateCal.setTime(d);
		String day = null;
		if (isSameDay(todayCal, dateCal)) {
			day = timeDate[1] + "月" + timeDate[2] + "日" + " (今天)";
		} else {
			day = timeDate[1] + "月" + timeDate[2] + "日" + " ";
		}
		return day;
	}
	
	public static boolean isSameDay(Calendar todayCal, Calendar dateCal) {

		// Compares year, month and day fields only, so the time of day is ignored.
		return (todayCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) && todayCal
				.get(Calendar.MONTH) == dateCal.get(Calendar.MONTH)) && todayCal
				.get(Calendar.DAY_OF_MONTH) == dateCal.get(Calendar.DAY_OF_MONTH);

	}
	
	/**
	 * yyyy-MM-dd转为pattern格式
	 */
	public static String formatDate(String date, String pattern) {
		String result = "";
		if (date != null && !TextUtils.isEmpty(date)) {
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			Date parsed = null;
			try {
				parsed = inputFormat.parse(date);
				result = sdf.format(parsed);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
