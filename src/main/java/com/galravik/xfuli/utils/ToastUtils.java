/*
 * Shows centred toasts with a rounded black background and white text. The short and long variants
 * each build one Toast lazily from the application context and reuse it, so a new message replaces
 * the text of the one showing instead of queueing another. The icon and two-line variants build a
 * fresh Toast per call from the given context and insert an extra view at index 0 of the toast's
 * LinearLayout so it appears before the message.
 */
package com.galravik.xfuli.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;

public class ToastUtils {

	/**
	 * Created on first use and kept for the process lifetime; only its text changes afterwards.
	 */
	private static Toast shortToast;
	private static Toast longToast;

	/**
	 * 短时间toast
	 */
	public static Toast showShortToast(String text) {
		// Styling runs once at creation; later calls skip this block and only set the text.
		if (null == shortToast) {
			shortToast = Toast.makeText(MyApplicaiton.getAppContext(), text,
					Toast.LENGTH_SHORT);
			shortToast.setGravity(Gravity.CENTER, 0, 0);
			// The cast relies on the default toast view being a LinearLayout holding the message
			// TextView under android.R.id.message.
			LinearLayout linearLayout = (LinearLayout) shortToast.getView();
			// 通过LinearLayout获得TextView
			linearLayout.setPadding(20, 10, 20, 10);
			linearLayout.setBackgroundResource(R.drawable.round_black_bg_4dp);
			TextView messageTextView = (TextView) linearLayout
					.findViewById(android.R.id.message);
			messageTextView.setTextColor(Color.WHITE);
		}

		// Setting text before show updates the cached toast, so rapid calls show the latest text.
		shortToast.setText(text);
		shortToast.show();
		return shortToast;
	}

	/**
	 * 长时间toast
	 */
	public static Toast showLongToast(String text) {
		// Same lazy creation and styling as the short toast, kept separate so the two durations do
		// not overwrite each other.
		if (null == longToast) {
			longToast = Toast.makeText(MyApplicaiton.getAppContext(), text,
					Toast.LENGTH_LONG);
			longToast.setGravity(Gravity.CENTER, 0, 0);
			LinearLayout linearLayout = (LinearLayout) longToast.getView();
			// 通过LinearLayout获得TextView
			linearLayout.setPadding(20, 10, 20, 10);
			linearLayout.setBackgroundResource(R.drawable.round_black_bg_4dp);
			TextView messageTextView = (TextView) linearLayout
					.findViewById(android.R.id.message);
			messageTextView.setTextColor(Color.WHITE);
		}

		longToast.setText(text);
		longToast.show();
		return longToast;
	}

	public static Toast showIconToast(Context ctx, String text, int icon) {
		final Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		final LinearLayout linearLayout = (LinearLayout) toast.getView();
		linearLayout.setBackgroundResource(R.drawable.round_black_bg_4dp);
		// Horizontal orientation puts the icon beside the message instead of above it; the icon is
		// 35 by 35 pixels with a 5 pixel gap.
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setPadding(20, 10, 20, 10);

		final ImageView iconView = new ImageView(
				ctx.getApplicationContext());
		LayoutParams params = new LayoutParams(35, 35);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.rightMargin = 5;
		iconView.setLayoutParams(params);
		iconView.setImageResource(icon);

		linearLayout.addView(iconView, 0);

		TextView tv = (TextView) toast.getView().findViewById(
				android.R.id.message);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(15);
		toast.show();
		return toast;
	}

	/**
	 * 显示在消息内容上方附加一行文字的toast
	 * 
	 */
	@SuppressWarnings("deprecation")
	public static Toast showToast(Context mContext,String messageStr, String text,
								  boolean isLong) {
		
		TextView textView = new TextView(mContext);
		LayoutParams params = new LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT);
		textView.setTextSize(14);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextColor(Color.parseColor("#ffffff"));
		textView.setText(messageStr);

		Toast toast = null;
		if (isLong) {
			toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			// toast 显示 textview
			LinearLayout linearLayout = (LinearLayout) toast.getView();
			linearLayout.setPadding(20, 10, 20, 10);
			// Inserted at index 0, so messageStr sits above text in the vertical layout.
			linearLayout.addView(textView, 0);
			linearLayout.setBackgroundResource(R.drawable.round_black_bg_4dp);
		} else {
			toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			// toast 显示 textview
			LinearLayout linearLayout = (LinearLayout) toast.getView();
			linearLayout.setPadding(20, 10, 20, 10);
			linearLayout.addView(textView, 0);
			linearLayout.setBackgroundResource(R.drawable.round_black_bg_4dp);
		}
		toast.show();
		return toast;
	}
}
