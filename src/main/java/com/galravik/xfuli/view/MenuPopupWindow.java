package com.galravik.xfuli.view;

import android.widget.PopupWindow;

/**
 * 菜单弹窗
 */
public class MenuPopupWindow extends PopupWindow {
}
