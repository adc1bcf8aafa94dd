/*
 * Empty marker that fragment view contracts extend to share the UiMarker type.
 */
package com.galravik.xfuli.ui.fragment.view;

import com.galravik.xfuli.ui.UiMarker;

public interface FragmentView extends UiMarker {
}
