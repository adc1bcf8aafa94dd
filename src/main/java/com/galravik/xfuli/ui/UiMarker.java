package com.galravik.xfuli.ui;

/**
 * UI 层的空标记接口
 */

public interface UiMarker {
}
