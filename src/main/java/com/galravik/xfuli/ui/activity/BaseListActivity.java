/*
 * Paged list screen built on a pull-to-refresh RecyclerView inside a StateLayout. A subclass
 * supplies the request parameters, the adapter and loadData. It reports results back through
 * onSuccess and onError. pageIndex and loadingMore are shared between the triggers (pull refresh,
 * retry, load more) and the callbacks, and they decide whether a result replaces the list or is
 * appended to it.
 */
package com.galravik.xfuli.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravik.xfuli.R;
import com.galravik.xfuli.ui.fragment.view.ListCallback;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.view.CustomLoadMoreView;
import com.galravik.xfuli.view.StateLayout;

import java.util.List;

/**
 * 分页列表界面的基类
 */
public abstract class BaseListActivity<T> extends BaseActivity implements ListCallback<T> {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;

    /**
     * A page shorter than this is taken to be the last one, and load-more is ended.
     */
    protected static final int PAGE_SIZE = 20;
    /**
     * Counts from 1. Refresh and retry reset it to 1, load-more increments it, and a failed
     * load-more rolls it back.
     */
    protected int pageIndex = 1;
    /**
     * Set only by the load-more listener. It tells the callbacks to append instead of replace, and
     * both callbacks clear it.
     */
    protected boolean loadingMore = false;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    /**
     * Still null when the adapter is created unless initParams assigns it. It is replaced by the
     * first non-empty page.
     */
    protected List<T> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void initViews() {
        // Runs first so that loadData can read the parameters it sets.
        initParams();
        stateLayout.showLoading();
        initRecyclerView();
        loadData();
        initListeners();
    }

    protected void initListeners() {
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View convertView) {
                pageIndex = 1;
                loadData();
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadData();
            }
        });
    }


    private void initRecyclerView() {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter(dataList);
        rv.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingMore = true;
                // Example: the first page returned 20 items and the user scrolls to the end, so
                // pageIndex goes from 1 to 2 and page 2 is requested.
                pageIndex++;
                loadData();
            }
        }, rv);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(List<T> data) {
        if (loadingMore) {
            if (data == null || data.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                // Example: a load-more returns 7 items, fewer than 20, so they are appended and
                // the footer shows that there is no more data.
                if (data.size() < PAGE_SIZE) {
                    adapter.addData(data);
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // An empty first page (or a refresh that returns nothing) switches to the empty state.
            if (data == null || data.size() == 0) {
                stateLayout.showEmpty();
            } else {
                dataList = data;
                adapter.setNewData(dataList);
                stateLayout.showContent();
                rv.scrollToPosition(0);
                // A short first page also ends load-more, so the footer does not ask for a page
                // that does not exist.
                if (data.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            }
        }
        finishRefreshing(srl);
        loadingMore = false;
    }

    @Override
    public void onError(int code, String msg) {
        if (loadingMore) {
            // The rollback makes a retry of load-more request the same page again.
            pageIndex--;
            adapter.loadMoreFail();
        } else {
            // During a pull refresh the current list stays visible, and only the toast reports the
            // error.
            if (!srl.isRefreshing()) {
                stateLayout.showErrorHint(msg);
            }
        }
        ToastUtils.showShortToast(msg);
        finishRefreshing(srl);
        loadingMore = false;
    }

    /**
     * 设置参数
     */
    protected abstract void initParams();

    /**
     * 创建adapter
     *
     * @return
     */
    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(List<T> dataList);

    /**
     * 加载数据
     */
    public abstract void loadData();
}
