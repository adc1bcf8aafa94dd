/*
 * A FrameLayout that overlays its content with four state panels: loading, error, empty and
 * cart-empty. It switches between them by changing visibility. The constructor inflates and adds
 * the panels, and children declared in XML are added after them. onFinishInflate then calls
 * showContent, which hides the four panels and shows every other child. Each other show method
 * makes one panel the only visible child, hiding the content too. showLoading starts the loading
 * animation, and the others stop it. The error panel's refresh button switches to loading and
 * notifies OnRefreshClickListener. The cart panel's button notifies OnGotoHomeClickListener.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;
import com.galravik.xfuli.utils.ViewUtils;

public class StateLayout extends FrameLayout {
    private View errorView;
    private View emptyView;
    private View loadingView;
    private View cartEmptyView;
    private LinearLayout errorRoot;
    private LinearLayout emptyRoot;
    private LinearLayout loadingRoot;
    private LinearLayout cartEmptyRoot;
    private TextView errorHintText;
    private TextView emptyHintText;
    private TextView errorRefreshButton;
    /**
     * The app's own attribute namespace, used to read rootMargin straight from the attribute set.
     */
    public static final String AUTO_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    public TextView gotoHomeButton;


    private OnRefreshClickListener refreshClickListener;
    private OnGotoHomeClickListener gotoHomeClickListener;
    /**
     * The frame animation from the loading image's background, started only by showLoading and
     * stopped by every other show method.
     */
    private AnimationDrawable loadingAnimation;
    private ImageView errorImage;
    private ImageView emptyImage;

    public StateLayout(@NonNull Context context) {
        this(context, null);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        boolean defValue = false;
        // Falls back to false when the view is built without attributes or the attribute is
        // absent.
        boolean rootMargin = attrs != null && attrs.getAttributeBooleanValue(AUTO_NAMESPACE, "rootMargin", defValue);
        // This must run before adjustRootMargins and bindListeners, because both use the panels
        // and buttons it creates.
        initViews();

        if (rootMargin) {
            adjustRootMargins();
        }
        bindListeners();
    }

    private void bindListeners() {
        errorRefreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel switches to loading before the listener runs, and it stays there until
                // a later show call.
                showLoading();
                if (refreshClickListener != null) {
                    refreshClickListener.onRefreshClick(errorRefreshButton);
                }
            }
        });

        gotoHomeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gotoHomeClickListener != null) {
                    gotoHomeClickListener.onGotoHomeClick(gotoHomeButton);
                }
            }
        });

    }

    private void initViews() {

        // Inflating with this as parent but not attached gives each panel FrameLayout layout
        // params from its root, and the panels are then added explicitly below.
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.view_error, this, false);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, this, false);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.view_loading, this, false);
        cartEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_cart_empty, this, false);

        // The add order only sets drawing order, since each show method leaves at most one panel
        // visible.
        addView(loadingView);
        addView(errorView);
        addView(emptyView);
        addView(cartEmptyView);

        errorHintText = (TextView) errorView.findViewById(R.id.tv_error_hint);
        errorRefreshButton = (TextView) errorView.findViewById(R.id.tv_error_refresh);
        errorImage = (ImageView) errorView.findViewById(R.id.iv_error);

        gotoHomeButton = (TextView) cartEmptyView.findViewById(R.id.tv_goto_home);

        emptyHintText = (TextView) emptyView.findViewById(R.id.tv_empty_hint);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);


        ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
        // This needs an AnimationDrawable background; a null background leaves the field null,
        // which the start and stop paths allow.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs only when the view comes from XML, so a StateLayout built in code keeps its
        // panels as their layouts set them until a show method is called.
        showContent();
    }

    /**
     * The panel roots are looked up only here, so the four root fields stay null unless this runs.
     * For example, an action bar size of 56dp at density 3 gives each root a bottom margin of 168
     * px.
     */
    public void adjustRootMargins() {

        errorRoot = (LinearLayout) errorView.findViewById(R.id.ll_error_root);
        emptyRoot = (LinearLayout) emptyView.findViewById(R.id.ll_empty_root);
        cartEmptyRoot = (LinearLayout) cartEmptyView.findViewById(R.id.ll_empty_cart_root);
        loadingRoot = (LinearLayout) loadingView.findViewById(R.id.ll_loading_root);

        TypedValue typedValue = new TypedValue();
        // Returns false when the theme does not define the attribute, and then no margins are
        // changed.
        boolean success = getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        if (success) {
            int actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, getContext().getResources().getDisplayMetrics());
            ViewUtils.setMargins(emptyRoot, 0, 0, 0, actionBarSize);
            ViewUtils.setMargins(errorRoot, 0, 0, 0, actionBarSize);
            ViewUtils.setMargins(loadingRoot, 0, 0, 0, actionBarSize);
            ViewUtils.setMargins(cartEmptyRoot, 0, 0, 0, actionBarSize);
        }
    }

    public void showLoading() {
        if (loadingAnimation != null) {
            if (!loadingAnimation.isRunning())
                loadingAnimation.start();
        }
        // Hides the content and every other panel while loading.
        showOnly(loadingView);
    }

    public void showSoldOut() {
        showEmpty();
        // These changes to the empty panel's text, color and image persist, because showEmpty only
        // changes visibility and never resets them.
        emptyHintText.setText("该商品已售罄了哦~");
        emptyHintText.setTextColor(ContextCompat.getColor(MyApplicaiton.getAppContext(), R.color.color_red_F3705A));
        emptyImage.setImageResource(R.drawable.icon_down_goods);
    }

    /**
     * show error view
     */
    public void showError() {
        stopLoadingAnimation();
        showOnly(errorView);
    }

    /**
     * show error hint
     */
    public void showErrorHint(String errorHint) {
        showError();
        // The hint is set after the panel is shown and stays until it is set again.
        errorHintText.setText(errorHint);
    }

    /**
     * show empty view
     */
    public void showEmpty() {
        stopLoadingAnimation();
        showOnly(emptyView);
    }

    /**
     * show empty hint
     */
    public void showEmptyHint(String emptyHint) {
        showEmpty();
        emptyHintText.setText(emptyHint);
    }

    /**
     * show cart empty view
     */
    public void showCartEmpty() {
        stopLoadingAnimation();
        showOnly(cartEmptyView);
    }

    /**
     * show empty view with image
     */
    public void showEmptyWithImage(int imageResId, String imageHint) {
        showEmpty();
        // Like showSoldOut, this changes the shared empty panel, so the image remains for later
        // showEmpty calls.
        emptyImage.setImageDrawable(ContextCompat.getDrawable(MyApplicaiton.getAppContext(), imageResId));
        emptyHintText.setText(imageHint);
    }

    /**
     * show content view
     */
    public void showContent() {
        stopLoadingAnimation();
        // Any child that is not one of the four panels counts as content and is made visible.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == emptyView || child == errorView || child == cartEmptyView) {
                child.setVisibility(View.GONE);
            } else {
                child.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Everything except view is hidden, the content children included.
     */
    private void showOnly(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == view) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    public void setOnRefreshClickListener(OnRefreshClickListener listener) {
        this.refreshClickListener = listener;
    }

    public void setOnGotoHomeClickListener(OnGotoHomeClickListener listener) {
        this.gotoHomeClickListener = listener;
    }

    public interface OnRefreshClickListener {
        void onRefreshClick(View view);
    }

    public interface OnGotoHomeClickListener {
        void onGotoHomeClick(View view);
    }

    /**
     * Shared by every show method except showLoading; the running check makes it harmless when
     * nothing is running.
     */
    private void stopLoadingAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }
}
