/*
 * String helpers for display, including HTML wrapping for a web view where getHtmlHead and
 * getHtmlFoot bracket page content and addImageSizing makes images fit the width.
 */
package com.galravik.xfuli.utils;

import android.text.TextUtils;

import java.util.Calendar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class StringUtils {
	public static String getFirstChar(String str, String remove) {
		String result;
		if (remove != null && !TextUtils.isEmpty(remove))
			result = str.replace(remove, "");
		else {
			result = str;
		}
		// Math.min keeps an empty result from throwing; str abc with remove a gives b.
		return result.substring(0, Math.min(1, result.length()));
	}
	
	/**
	 * 半角转全角
	 * 
	 * @param input
	 *            String.
	 * @return 全角字符串.
	 */
	public static String toFullWidth(String input) {
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > ' ' && c[i] < '\177') {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}
	
	/**
	 * html中的所有img元素,加上width="100%"和height="auto"属性
	 */
	public static String addImageSizing(String html) {
		// Jsoup parses the input as a full document, so the output includes html, head and body
		// tags even for a fragment.
		Document doc = Jsoup.parse(html);
		for (Element img : doc.select("img")) {
			img.attr("width", "100%").attr("height", "auto");
		}
		return doc.toString();
	}
	
	
	public static String getHtmlHead() {
		return  "<html>\n"
				+ "<head lang=\"en\">\n"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"
				+ "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">"
				+ "<meta name=\"applicable-device\" content=\"mobile\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
				+"<script type=\"application/javascript\" src=\"file:///android_asset/jsfile/jquery-1.11.1.min.js\"></script>"
				+ "<script type=\"text/javascript\" src=\""+ com.galravik.xfuli.AppConstants.URL_TRANSFORMERS_JS + Calendar.getInstance().getTimeInMillis()+ "\"></script>\n"
				+ "</head>\n"
				+ "<body>\n";
	}
	
	public static String getHtmlFoot() {
		return "</body>\n</html>";
	}
	
	/**
	 * 格式化为不带小数的字符串
	 */
	public static String formatPrice(Double price) {
		// Zero decimal places with rounding, so 12.5 gives 13 and 12.4 gives 12.
		return String.format("%1$01.0f", price);
	}

	/**
	 * 去掉名称中的“市”，为空时返回空串
	 */
	public static String removeCitySuffix(String provinceName) {
		if (provinceName == null || TextUtils.isEmpty(provinceName)) {
			provinceName = "";
		} else if (provinceName.contains("市")) {
			provinceName = provinceName.replace("市", "");
		}
		return provinceName;
	}

}
