/*
 * Base for fragments that pair a view with an optional presenter. onCreate restores or captures
 * the argument bundle and asks the subclass for its presenter. onCreateView inflates the layout
 * through createView and binds the ButterKnife fields, and onViewCreated then attaches this
 * fragment to the presenter before calling initData, so subclasses can use both bound views and
 * the presenter there. On destroy it cancels OkGo requests tagged with this fragment and detaches
 * the presenter. The loading helpers forward to the host activity, and both startActivity
 * overloads add a slide transition.
 */
package com.galravik.xfuli.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.ui.activity.BaseActivity;
import com.galravik.xfuli.ui.fragment.view.FragmentView;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements FragmentView {
    protected Context context;
    protected View rootView;
    protected T presenter;
    /**
     * After a fresh onCreate this is never null: it is the framework arguments or an empty bundle;
     * after recreation it is the copy saved under "bundle".
     */
    protected Bundle arguments;

    /**
     * Set only by setLoading and showLoadingMessage, so hideLoading does nothing until one of them
     * has run.
     */
    private BaseActivity baseActivity;

    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void initData();

    public abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the bundle stored by onSaveInstanceState takes priority over
        // getArguments().
        if (savedInstanceState != null) {
            arguments = savedInstanceState.getBundle("bundle");
        } else {
            arguments = ((getArguments() == null) ? new Bundle() : getArguments());
        }
        // Made before any view exists; a null result is allowed, and onViewCreated and onDestroy
        // both check for it.
        presenter = createPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (arguments != null) {
            outState.putBundle("bundle", arguments);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = getContext();
        rootView = createView(inflater, container, savedInstanceState);
        // Binding needs the inflated root, so createView must return the fragment's whole layout;
        // @BindView fields are usable from here on.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            // Attached before initData so that requests started there can report back to this
            // view.
            presenter.setView(this);
        }
        initData();
    }

    protected void showDefaultLoading() {
        showLoadingMessage(getString(R.string.load_ing));
    }

    protected void setLoading(boolean show) {
        // Casts the host on each call; a host that is not a BaseActivity throws
        // ClassCastException.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.showLoading(show);
    }

    protected void showLoadingMessage(String message) {
        baseActivity = (BaseActivity) getActivity();
        baseActivity.showLoadingDialog(message, true);
    }

    protected void hideLoading() {
        if (baseActivity != null) {
            baseActivity.dismissLoading();
        }
    }


    public void onVisible() {

    }

    public void onInvisible() {
    }


    public void finishRefresh(SmartRefreshLayout srl) {
        // Only a refresh that is running is finished, with a 100 ms delay, so calling this after
        // every response is harmless.
        if (srl.isRefreshing()) {//刷新状态去取消
            srl.finishRefresh(100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment so their callbacks don't arrive after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
