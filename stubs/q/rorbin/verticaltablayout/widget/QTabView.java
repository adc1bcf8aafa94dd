// Stand-in for VerticalTabLayout's QTabView (not served by any registry): a tab that shows its title centred,
// in the title's selected or normal colour.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows only a title text view, unlike the library's QTabView, which also lays out an icon and a
 * badge.
 */
public class QTabView extends TabView {
    private final TextView titleView;
    private TabTitle title = new TabTitle.Builder().build();

    public QTabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding / 2, padding, padding / 2, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setTitle(title);
    }

    @Override
    public QTabView setTitle(TabTitle title) {
        this.title = title;
        titleView.setText(title.content);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        setChecked(isSelected());
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);
        titleView.setTextColor(checked ? title.colorSelected : title.colorNormal);
        titleView.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
