package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.ui.UiMarker;

/**
 * 标记接口
 */
public interface ActivityView extends UiMarker {

}
