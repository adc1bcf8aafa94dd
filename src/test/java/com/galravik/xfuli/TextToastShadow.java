/*
 * Calls ShadowToast's own makeText and then attaches the view, so Robolectric still records the
 * toast for getTextOfLatestToast while code looking up the message TextView finds it.
 */
package com.galravik.xfuli;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host shadow: an app that targets SDK 28 gets a text toast with its own view (a LinearLayout holding
 * android.R.id.message), which ToastUtils styles. Robolectric's toast has none, so this gives it one.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout layout = new LinearLayout(context);
        TextView message = new TextView(context);
        // This TextView is left empty; the toast's text stays in the shadow's record, not in the
        // view.
        message.setId(android.R.id.message);
        layout.addView(message);
        toast.setView(layout);
        return toast;
    }
}
