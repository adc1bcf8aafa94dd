/*
 * Shows one category's goods as a paged two-column grid fed by GoodsListPresenter. initData reads
 * the ids from the arguments and the city from the host GoodsListActivity, builds the grid, wires
 * pull-to-refresh and the retry button, and then requests page 1; load-more raises page and
 * requests again. Results return through the GoodsListView callbacks: showGoodsList either appends
 * or replaces, and showListError rolls a failed page back. The loadingMore flag, set by the
 * load-more listener and cleared at the end of both callbacks, tells them which case applies.
 * Scrolling drives an animated back-to-top button.
 */
package com.galravik.xfuli.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.AnimatorEndListener;
import com.galravik.xfuli.adapter.GoodsListAdapter;
import com.galravik.xfuli.adapter.GoodsSlideTwoAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.GoodsListPresenter;
import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.bean.GoodsListBean;
import com.galravik.xfuli.ui.activity.GoodsDetailActivity;
import com.galravik.xfuli.ui.activity.GoodsListActivity;
import com.galravik.xfuli.ui.activity.TicketDetailActivity;
import com.galravik.xfuli.ui.activity.contract.GoodsListView;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.DurationEvaluator;
import com.galravik.xfuli.utils.LogUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.view.CustomLoadMoreView;
import com.galravik.xfuli.view.StateLayout;

import java.util.List;

public class SingleGoodslistFragment extends BaseFragment implements GoodsListView {

    @Override
    public BasePresenter createPresenter() {
        // The base presenter field is typed as BasePresenter, so a typed reference is also kept in
        // goodsListPresenter for loadGoods to call getGoodsList on.
        return newPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.single_goodslist_fragment, container, false);
        return contentView;
    }
    private GoodsListPresenter goodsListPresenter;

    public GoodsListPresenter newPresenter() {
        goodsListPresenter = new GoodsListPresenter();
        return goodsListPresenter;
    }

    /**
     * Items asked for per request; a page shorter than this is treated as the last one.
     */
    public static final int PAGE_SIZE = 10;

    public static final String KEY_GOODS = "key_goods";
    public static final String KEY_CARD_CATEGORYS = "card_categorys";

    public String categoryId = "";
    public String parentCategoryId = "";
    public String subCategoryId = "";

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;

    private LinearLayoutManager layoutManager;
    private GoodsListAdapter goodsAdapter;
    private GoodsSlideTwoAdapter slideAdapter;
    private List<GoodsListBean> goodsList;
    private String sortType = "";
    private boolean compactMode = false;
    /**
     * True only between a load-more request and its callback; it makes the callbacks append or
     * roll back instead of replacing the list.
     */
    private boolean loadingMore = false;
    /**
     * Records which animation ran last, so repeated scroll events don't restart it.
     */
    private boolean toTopShown = false;
    @BindView(R.id.ib_to_top)
    ImageButton ibToTop;

    public String filterTag = "";
    public boolean scrolling = false;

    private int startOffset = 0;

    /**
     * 1-based page number sent with each request.
     */
    public int page = 1;

    private String keyword = "";

    public View contentView;

    public String location = "";

    /**
     * Set whenever a load starts; lazyLoad does nothing while it is true.
     */
    public boolean requesting = false;//请求中

    /**
     * Set at the end of initData, so lazyLoad does nothing before the views and the adapter exist.
     */
    public boolean ready = false;//是否已经准备

    @Override
    protected void initData() {
        // Arguments come first because loadGoods sends categoryId and location; the grid and
        // adapter must exist before any result arrives.
        readArguments();
        initScroll();
        initRefresh();
        page = 1;
        loadGoods();
        ready = true;
    }


    @OnClick(R.id.ib_to_top)
    public void onViewClicked() {
        // Hides the button at once, without animation, and jumps to the first item without smooth
        // scrolling.
        ibToTop.setVisibility(View.GONE);
        rv.scrollToPosition(0);
    }


    private void readArguments() {
        Bundle args = getArguments();
        // Each value is copied only when present, so absent keys keep the empty-string defaults.
        if (args.getString("category_id") != null) {
            categoryId = args.getString("category_id");
        }
        if (args.getString("parent_category_id") != null) {
            parentCategoryId = args.getString("parent_category_id");
        }
        if (args.getString("sub_category_id") != null) {
            subCategoryId = args.getString("sub_category_id");
        }

        // Requires the host to be a GoodsListActivity; the city it holds is sent with each
        // request.
        location = ((GoodsListActivity) getActivity()).cityName;
    }

    private void initRefresh() {
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View view) {
                // Retry and pull-to-refresh both start again from page 1; loadingMore is false, so
                // showGoodsList replaces the list.
                page = 1;
                loadGoods();
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadGoods();
            }
        });
    }

    private void initScroll() {
        rv.setHasFixedSize(true);
        initAdapter();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because the manager is a GridLayoutManager, which extends
                // LinearLayoutManager.
                int index = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                // 向上滑动且离开顶部时显示按钮，向下滑动或接近顶部时隐藏
                if (dy <= 0 && index >= 3) {
                    // When dy is 0 or the first visible index is exactly 3, nothing changes.
                    // Example: dy = -12 at index 5 shows the button, dy = -12 at index 3 leaves it
                    // as it is.
                    if (dy < 0 && index > 3) {
                        showToTop(true);
                    }
                } else {
                    // Any downward scroll, or an upward one with the first visible item above
                    // index 3, hides the button.
                    showToTop(false);
                }
            }
        });
    }

    private void initAdapter() {
        // The old position is read before the manager is replaced so a rebuilt grid keeps its
        // place; on the first call it is 0.
        int position = 0;
        if (layoutManager != null) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        LogUtils.d("hehe", "position:" + position);

        layoutManager = new GridLayoutManager(getContext(), 2);

        rv.setLayoutManager(layoutManager);
        // Built with the current goodsList, which is null until the first page has arrived.
        goodsAdapter = new GoodsListAdapter(goodsList, compactMode);
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(goodsAdapter);
        layoutManager.scrollToPosition(position);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The flag is set before page++ so the callbacks know to append, or to roll page
                // back on failure.
                loadingMore = true;
                page++;
                loadGoods();
            }
        }, rv);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Items whose source_id is "5" open TicketDetailActivity and all others open
               // GoodsDetailActivity; both receive goods_id.
               if (!goodsList.get(position).getSource_id().equals("5")){
                   Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                   intent.putExtra("goods_id", goodsList.get(position).getId());
                   startActivity(intent);
               }else {
                   Intent intent = new Intent(getActivity(), TicketDetailActivity.class);
                   intent.putExtra("goods_id", goodsList.get(position).getId());
                   startActivity(intent);
               }

            }
        });
    }


    public void loadGoods() {
        requesting = true;
        // While the city is null or still the locating placeholder text, an empty location is sent
        // instead.
        if (location == null || TextUtils.equals(location, "定位中")) {
            // Every other argument is the same in both branches: offset, keyword, category, filter
            // tag, two empty strings, sort type, page, page size.
            goodsListPresenter.getGoodsList(startOffset, keyword, categoryId, filterTag, "", "", sortType, page, PAGE_SIZE, "");
        } else {
            goodsListPresenter.getGoodsList(startOffset, keyword, categoryId, filterTag, "", "", sortType, page, PAGE_SIZE, location);
        }
    }

    public void lazyLoad() {
        if (requesting || !ready) {
            return;//若正在请求则不再请求
        }
        if (stateLayout != null) {
            // Shows the loading state before page 1 is requested again.
            stateLayout.showLoading();
        }
        //刷新数据
        page = 1;
        requesting = true;
        loadGoods();

    }

    //显示返回顶部的按钮
    public void showToTop(boolean toShow) {
        //屏幕的高度
        int screenHeight = DensityUtils.getScreenHeight(getContext());
        //找到导航栏的高度,然后加上自己要隐藏的位置的高度
        int bottomNavHeight = DensityUtils.getNavigationBarHeight(getContext()) + DensityUtils.dp2px(getContext(), 123.0F) + DensityUtils.dp2px(getContext(), 57.0F);
        // The button rests at y = screen height minus nav bar minus 180dp. Example:
        // with a 1920px screen, no nav bar and density 3, 1920 − (369 + 171) = 1380.
        int restingY = screenHeight - bottomNavHeight;
        // The show branch slides the button from the bottom edge up to restingY over 300 ms; it
        // runs only when the button is not already marked as shown.
        if (toShow && !toTopShown) {
            LogUtils.d("hehe", "显示动画");
            ibToTop.setVisibility(View.VISIBLE);
            // 获取 ObjectAnimator 对象
            ValueAnimator animator = ObjectAnimator.ofFloat(ibToTop, "y", screenHeight, restingY);
            animator.setDuration(300);
            // 设置估值器，控制动画属性变化情况
            DurationEvaluator evaluator = new DurationEvaluator();
            // The evaluator is given the same 300 ms as the animator.
            evaluator.setDuration(300.0F);
            animator.setEvaluator(evaluator);
            // 开始动画
            animator.start();
            // 改变状态
            toTopShown = toShow;
        } else if (!toShow && toTopShown) {
            LogUtils.d("hehe", "隐藏");

            // 获取 ObjectAnimator 对象
            ObjectAnimator animator = ObjectAnimator.ofFloat(ibToTop, "y", restingY, screenHeight);
            // 开始动画
            animator.setDuration(300).start();
            // 为动画添加结束监听
            animator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // GONE is set only when the slide ends, so the button stays visible while it
                    // moves off screen.
                    ibToTop.setVisibility(View.GONE);
                }
            });
            // 改变状态
            toTopShown = toShow;
        }
    }

    @Override
    public void showGoodsList(List<GoodsListBean> goodsList) {
        // Example with PAGE_SIZE 10: an empty result ends loading more, 7 items are appended and
        // end it, and 10 items are appended and allow another page.
        if (loadingMore) {
            if (goodsList == null || goodsList.size() == 0) {
                goodsAdapter.loadMoreEnd();
            } else {
                if (goodsList.size() < PAGE_SIZE) {
                    goodsAdapter.addData(goodsList);
                    goodsAdapter.loadMoreEnd();
                } else {
                    goodsAdapter.addData(goodsList);
                    goodsAdapter.loadMoreComplete();
                }
            }
        } else {
            // On an empty first page, a ticket category (its own id or its parent id is "5") shows
            // the ticket empty image; other categories show a text hint.
            if (goodsList == null || goodsList.size() == 0) {
                if (parentCategoryId.equals("5") || categoryId.equals("5")) {
                    stateLayout.showEmptyWithImage(R.drawable.icon_ticket_empty, getResources().getString(R.string.ticket_empty_string));
                } else {
                    stateLayout.showEmptyHint("没找到您要的商品");
                }
            } else {
                    // The field and the adapter get the new list, so item clicks index into the
                    // same data that is shown.
                    this.goodsList = goodsList;
                    this.goodsAdapter.setNewData(this.goodsList);
                    stateLayout.showContent();
                    rv.scrollToPosition(0);
                // A first page shorter than PAGE_SIZE turns load-more off at once.
                if (goodsList.size() < PAGE_SIZE) {
                    goodsAdapter.loadMoreEnd();
                }
            }
        }
        // Runs after either branch: it stops a pull refresh and resets the flag, so the next
        // result replaces the list unless load-more sets it again.
        finishRefresh(srl);
        loadingMore = false;
    }


    @Override
    public void showCakes(List<GoodsCakeBean> goodsCakeList) {

    }

    @Override
    public void showCanals(List<GoodsCanalBean> canalList) {

    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void showListError(int code, String msg) {
        // Rolling page back makes the retried load-more ask for the same page. The error view
        // replaces content only when srl.isRefreshing() is false, but the toast shows in every case.
        if (loadingMore) {
            page--;
            // Puts the adapter's load-more footer into its failed state.
            goodsAdapter.loadMoreFail();
        } else {
            if (!srl.isRefreshing()) {
                stateLayout.showErrorHint(msg);
            }
        }
        ToastUtils.showShortToast(msg);
        finishRefresh(srl);
        loadingMore = false;
    }

    @Override
    public void showCanalError(int code, String msg) {

    }
}
