/*
 * Sets a view's margins, reusing its MarginLayoutParams when present and otherwise creating them.
 */
package com.galravik.xfuli.utils;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;

public class ViewUtils {

	/**
	 * Set margins of a view
	 */
	public static LayoutParams setMargins(View v, int l, int t, int r, int b) {
		if (v == null) {
			return null;
		}
		MarginLayoutParams p;
		LayoutParams layoutParams = v.getLayoutParams();
		if (layoutParams instanceof MarginLayoutParams) {
			p = (MarginLayoutParams) layoutParams;
		} else if (layoutParams == null) {
			// With no params the view gets wrap_content in both dimensions; other params have
			// their width and height copied into a new MarginLayoutParams.
			p = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		} else {
			p = new MarginLayoutParams(layoutParams);
		}
		p.setMargins(l, t, r, b);
		v.setLayoutParams(p);
		return p;
	}

}
