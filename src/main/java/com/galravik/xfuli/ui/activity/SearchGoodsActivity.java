/*
 * Runs a goods search screen with two panels that replace each other: a typing panel
 * (llSearchContent) with search history and live suggestions, and a results panel (drawerLayout)
 * with a paged two-column goods grid. Text typed into etSearch drives suggestion requests through
 * GoodsPresenter. doSearch, a suggestion tap or a history tap sets keyword, resets pageNum to 1
 * and calls requestGoods. Answers come back through the view callbacks showSuggestions,
 * showGoodsList and showGoodsListError, which share keyword, pageNum and loadingMore with the
 * load-more and refresh handlers. An intent carrying a data URI skips the typing panel and
 * searches at once, using filters read from the URI's query.
 */
package com.galravik.xfuli.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.GoodsListAdapter;
import com.galravik.xfuli.adapter.GoodsSlideCanalAdapter;
import com.galravik.xfuli.adapter.GoodsSlideTwoAdapter;
import com.galravik.xfuli.adapter.SearchAboutAdapter;
import com.galravik.xfuli.adapter.SearchHistoryAdapter;
import com.galravik.xfuli.adapter.AnimatorEndListener;
import com.galravik.xfuli.presenter.GoodsPresenter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.bean.GoodsListBean;
import com.galravik.xfuli.db.SearchHistoryDao;
import com.galravik.xfuli.ui.activity.contract.GoodsClassifyView;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.DurationEvaluator;
import com.galravik.xfuli.utils.LogUtils;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.StringUtils;
import com.galravik.xfuli.view.CustomLoadMoreView;
import com.galravik.xfuli.view.StateLayout;
import com.galravik.xfuli.view.dialog.BaseDialog;
import com.galravik.xfuli.view.dialog.ConfirmDialog2;
import com.galravik.xfuli.view.MenuPopupWindow;
import com.galravik.xfuli.view.DividerItemDecoration;
import com.galravik.xfuli.view.flowlayout.AutoFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity implements TextView.OnEditorActionListener, GoodsClassifyView {
    /**
     * Rows asked for per request, and also the end-of-list test: a returned page shorter than this
     * tells the adapter no more pages follow.
     */
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_auto_result)
    RecyclerView rvAutoResult;
    /**
     * Built in initAutoResult over autoResults while that list is still null; showSuggestions
     * later swaps the data in.
     */
    private SearchAboutAdapter autoResultAdapter;
    /**
     * Holds the list last passed to the suggestion adapter, so a clicked position can be looked up
     * here.
     */
    private List<String> autoResults;
    @BindView(R.id.tv_go_search)
    TextView tvGoSearch;//跳转搜索按钮
    @BindView(R.id.title_back)
    ImageView tvSearchBack;
    @BindView(R.id.title_name)
    TextView tvSearchTitleName;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.iv_delete_history)
    ImageView ivDeleteHistory;

    @BindView(R.id.fl_history)
    AutoFlowLayout flHistory;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Reloaded from SearchHistoryDao in several places; positions reported by flHistory index into
     * this list.
     */
    private List<String> searchHistory;
    /**
     * Intent extra whose value becomes both the search keyword and the text of tvSearch in
     * handleIntent.
     */
    public static final String KEY_GOODS = "key_goods";

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.coorLayout)
    CoordinatorLayout coorLayout;
    /**
     * Results panel; every switch between panels sets this and llSearchContent to opposite
     * visibilities.
     */
    @BindView(R.id.dl_sharch_result)
    RelativeLayout drawerLayout;
    private MenuPopupWindow menuPopup;
    private List<GoodsCanalBean> canalList;
    private GoodsSlideCanalAdapter canalAdapter;
    private String sortType = "";
    /**
     * Kept as a field so setupGridList can read the first visible position of the previous manager
     * before it replaces it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Handed to each new GoodsListAdapter and then flipped, so the first adapter gets false and
     * the field is true afterwards.
     */
    private boolean gridMode = false;
    private GoodsPresenter presenter;
    /**
     * True from a load-more trigger until its response or error arrives; it decides whether
     * results are appended or replace the list, and whether a failure rolls pageNum back.
     */
    private boolean loadingMore = false;
    private boolean loadFailed = false;

    //分类id
    public String categoryId = "";
    //筛选分类id
    public String categoryIds = "";
    //筛选的来源
    private int sourceId = 0;

    @Override
    protected BasePresenter createPresenter() {
        // Delegating to newPresenter means the base class and the presenter field hold the same
        // instance.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    /**
     * Storing the instance matters because the text watcher and requestGoods call presenter
     * directly.
     */
    protected GoodsPresenter newPresenter() {
        presenter = new GoodsPresenter();
        return presenter;
    }

    public static final String KEY_CARD_CATEGORYS = "card_categorys";
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ib_to_top)
    ImageButton ibToTop;

    private GoodsListAdapter goodsAdapter;
    private GoodsSlideTwoAdapter slideTwoAdapter;
    private List<GoodsListBean> goodsList;
    /**
     * One-based page counter: reset to 1 for every new search or refresh, raised by load-more,
     * lowered again when a load-more fails.
     */
    public int pageNum = 1;
    private List<MultiItemEntity> multiItems = new ArrayList<>();
    //默认选择城市
    public String cityName = "";


    /**
     * Keyword of the search actually being paged, which can differ from what is currently typed in
     * etSearch.
     */
    private String keyword = "";

    @Override
    protected void initViews() {
        // City is resolved in order: the cityName extra, then the stored location city if it is
        // non-empty, then MainActivity.pendingHint with its city suffix removed; with none of
        // these it stays empty.
        Intent cityIntent = getIntent();
        if (cityIntent.hasExtra("cityName")) {
            cityName = cityIntent.getStringExtra("cityName");
        } else {
            String locationCity = PreferenceUtils.getInstance().getLocationCity();
            if (!TextUtils.isEmpty(locationCity)) {
                cityName = locationCity;
            } else if (MainActivity.pendingHint != null) {
                cityName = StringUtils.removeCitySuffix(MainActivity.pendingHint);
            }
        }
        tvSearchTitleName.setText("搜索");
        // Disabled until the text watcher sees non-empty text.
        tvGoSearch.setClickable(false);
        etSearch.setOnEditorActionListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a field holding only spaces counts as empty.
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    tvGoSearch.setTextColor(ContextCompat.getColor(SearchGoodsActivity.this, R.color.color_gary_aaaaaa));
                    tvGoSearch.setClickable(false);
                    ivClear.setVisibility(View.INVISIBLE);
                    rvAutoResult.setVisibility(View.GONE);
                    // History is reread from the DAO here so that entries saved by earlier
                    // searches appear when the field is emptied.
                    searchHistory = SearchHistoryDao.queryAll();
                    if (searchHistory != null && searchHistory.size() > 0) {
                        llSearchHistory.setVisibility(View.VISIBLE);
                        initHistory();
                    }
                    // autoResults stays null until the first showSuggestions call. The stale
                    // suggestions are cleared so they do not flash when typing resumes.
                    if (autoResults != null && autoResults.size() > 0) {
                        autoResults.clear();
                        autoResultAdapter.notifyDataSetChanged();
                    }
                } else {
                    tvGoSearch.setTextColor(ContextCompat.getColor(SearchGoodsActivity.this, R.color.textPink));
                    tvGoSearch.setClickable(true);
                    ivClear.setVisibility(View.VISIBLE);
                    llSearchHistory.setVisibility(View.GONE);
                    rvAutoResult.setVisibility(View.VISIBLE);
                    // A suggestion request goes out on every change to non-empty text. Results
                    // arrive in showSuggestions.
                    presenter.searchSuggestions(text, cityName);
                }
            }
        });
        // Any editor action, not only the search key, switches to the results panel and runs
        // doSearch.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard(etSearch);
                llSearchContent.setVisibility(View.GONE);
                drawerLayout.setVisibility(View.VISIBLE);
                doSearch();
                return false;
            }
        });
        initHistory();
        initAutoResult();
        handleIntent();
        initRecycler();
        initRefresh();
        drawerLayout.setFocusable(false);

    }

    /**
     * A suggestion tap saves the suggestion to history and runs page 1 for it, without changing
     * the text in etSearch.
     */
    private void initAutoResult() {
        rvAutoResult.setHasFixedSize(true);
        rvAutoResult.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 0, DensityUtils.dp2px(this, 0.5f), ContextCompat.getColor(this, R.color.color_gray_e5e5e5));
        rvAutoResult.addItemDecoration(itemDecoration);
        autoResultAdapter = new SearchAboutAdapter(autoResults);
        rvAutoResult.setAdapter(autoResultAdapter);
        autoResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard(etSearch);
                // Valid because showSuggestions keeps autoResults the same list the adapter shows.
                String keyword = autoResults.get(position);
                SearchHistoryDao.insertHistory(keyword);
                llSearchContent.setVisibility(View.GONE);
                drawerLayout.setVisibility(View.VISIBLE);
                // Assigns the field; the local of the same name shadows it in this method.
                SearchGoodsActivity.this.keyword = keyword;
                pageNum = 1;
                requestGoods();
            }
        });
    }

    /**
     * Builds a new adapter on each call over a fresh DAO read; it hides the history section when
     * the list is empty but never shows it, which callers do themselves.
     */
    private void initHistory() {
        searchHistory = SearchHistoryDao.queryAll();
        flHistory.clearItems();
        historyAdapter = new SearchHistoryAdapter(this, searchHistory);
        flHistory.setAdapter(historyAdapter);
        flHistory.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                hideKeyboard(etSearch);
                llSearchContent.setVisibility(View.GONE);
                drawerLayout.setVisibility(View.VISIBLE);
                // Unlike a suggestion tap, a history tap does not write the keyword to the DAO
                // again.
                keyword = searchHistory.get(position);
                pageNum = 1;
                requestGoods();
            }
        });
        flHistory.setOnLongItemClickListener(new AutoFlowLayout.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(int position, View view) {
                deleteHistory(position);
            }
        });
        if (searchHistory == null || searchHistory.size() == 0) {
            llSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation, then removes the entry at position from the in-memory list and
     * deletes that same string from the DAO before redrawing the flow layout.
     */
    private void deleteHistory(final int position) {
        //删除单条历史记录
        DialogText dialogText = new DialogText();
        dialogText.setBody("确定删除该历史记录？");
        dialogText.setNegative(getString(R.string.dialog_negative));

        dialogText.setPositive(getString(R.string.dialog_positive));
        final ConfirmDialog2 dialog = new ConfirmDialog2(this, dialogText);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // The removed string, not the position, is passed on, so the DAO deletes by value.
                String removed = searchHistory.remove(position);
                SearchHistoryDao.delete(removed);
                historyAdapter.setData(searchHistory);
                flHistory.refreshItems();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.ib_to_top, R.id.iv_clear, R.id.iv_back, R.id.ll_search, R.id.tv_go_search, R.id.title_back, R.id.iv_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_to_top:
                ibToTop.setVisibility(View.GONE);
                rv.scrollToPosition(0);
                break;
            case R.id.iv_clear:
                // Clearing the text fires the watcher's empty branch, which hides the clear button
                // and suggestions and brings history back.
                etSearch.setText("");
                break;

            case R.id.title_back:
            case R.id.iv_back:
                hideKeyboard(etSearch);
                finish();
                break;
            case R.id.iv_delete_history:
                clearAllHistory();
                break;
            case R.id.tv_go_search:
                hideKeyboard(etSearch);
                // tv_go_search is clickable only with non-empty text, but doSearch checks the text
                // again.
                llSearchContent.setVisibility(View.GONE);
                drawerLayout.setVisibility(View.VISIBLE);
                doSearch();
                break;
            case R.id.ll_search:
                // Lets the user go back to typing from the results panel.
                llSearchContent.setVisibility(View.VISIBLE);
                drawerLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In a URI-launched search (manualSearch false), back closes a reopened typing panel and
        // returns to results; in every other case it leaves the screen.
        if (!manualSearch && llSearchContent.getVisibility() == View.VISIBLE) {
            llSearchContent.setVisibility(View.GONE);
            drawerLayout.setVisibility(View.VISIBLE);
        } else
            super.onBackPressed();
    }

    /**
     * Clears the DAO and hides the section, but leaves searchHistory and flHistory as they are
     * until the next reload in onResume or when the field is emptied.
     */
    private void clearAllHistory() {
        DialogText dialogText = new DialogText();
        dialogText.setBody("确定删除全部历史记录？");
        dialogText.setNegative(getString(R.string.dialog_negative));

        dialogText.setPositive(getString(R.string.dialog_positive));
        final ConfirmDialog2 dialog = new ConfirmDialog2(this, dialogText);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                SearchHistoryDao.deleteAll();
                llSearchHistory.setVisibility(View.GONE);
            }
        });
        dialog.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts only on the search key from et_search; returning false leaves the editor's default
        // handling in place.
        switch (v.getId()) {
            case R.id.et_search:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                break;
        }
        return false;
    }


    /**
     * An empty trimmed text shows a toast and restores the typing panel; otherwise the keyword is
     * saved to history, made current and page 1 is requested.
     */
    private void doSearch() {
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShortToast("请输入搜索关键字");
            // The callers have already switched to the results; the typing panel comes back.
            llSearchContent.setVisibility(View.VISIBLE);
            drawerLayout.setVisibility(View.GONE);
            return;
        } else {
            SearchHistoryDao.insertHistory(keyword);
            this.keyword = keyword;
            pageNum = 1;
            requestGoods();
        }
    }

    @Override
    public void showSuggestions(List<String> strings) {
        // Replacing the field keeps the click handler's lookup aligned with what the adapter
        // shows.
        autoResults = strings;
        autoResultAdapter.setNewData(autoResults);
        // Each new set of suggestions starts from its first row.
        rvAutoResult.scrollToPosition(0);
    }


    @Override
    public void showError(int status, String msg) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history every time the screen returns to the foreground; it relies on
        // historyAdapter, which initHistory creates.
        searchHistory = SearchHistoryDao.queryAll();
        historyAdapter.setData(searchHistory);
        flHistory.refreshItems();
    }

    /**
     * Handles two entry paths: a data URI goes straight to results with page 1 requested now;
     * without one, the editor gets focus and nothing is requested until the user searches.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_GOODS)) {
            // With a URI as well, this extra becomes the keyword of the immediate request.
            keyword = intent.getStringExtra(KEY_GOODS);
            tvSearch.setText(keyword);
        }
        Uri data = intent.getData();
        if (data != null) {
            llSearchContent.setVisibility(View.GONE);
            drawerLayout.setVisibility(View.VISIBLE);
            String category_ids = data.getQueryParameter("category_ids");
            if (category_ids != null && !TextUtils.isEmpty(category_ids)) {
                categoryIds = category_ids;
            }
            String source_id = data.getQueryParameter("source_id");
            if (source_id != null && !TextUtils.isEmpty(source_id)) {
                // A source_id that is not a whole number is ignored, leaving sourceId 0.
                try {
                    sourceId = Integer.parseInt(source_id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Marks a URI-launched search, which changes how onBackPressed treats the typing
            // panel.
            manualSearch = false;
            requestGoods();
        } else {
            // Manual path: only the category_id extra is read, and it narrows every later request.
            requestEditFocus(etSearch);
            if (intent.hasExtra("category_id")) {
                categoryId = intent.getStringExtra("category_id");
            }
            manualSearch = true;
        }
    }

    /**
     * True when the screen opened without a data URI; read only by onBackPressed.
     */
    private boolean manualSearch = false;
    //回到顶部按钮当前是否已显示
    private boolean toTopShowing = false;

    /**
     * Both the error-state retry and pull-to-refresh restart from page 1 with loadingMore false,
     * so the response replaces the list.
     */
    private void initRefresh() {
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                pageNum = 1;
                requestGoods();
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestGoods();
            }
        });
    }


    private void initRecycler() {
        rv.setHasFixedSize(true);
        setupGridList();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager is a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                // Shows the button only while scrolling toward the top with the first visible item
                // past index 3, and hides it on any downward scroll or near the top; e.g. dy -12
                // at position 5 shows it, dy -12 at position 2 hides it, dy 0 at position 3
                // changes nothing.
                if (dy <= 0 && position >= 3) {
                    if (dy < 0 && position > 3) {
                        toggleToTop(true);
                    }
                } else {
                    toggleToTop(false);
                }
            }
        });
    }


    /**
     * Remembers the first visible position (0 when no manager exists yet), installs a new
     * two-column grid and a new adapter over goodsList, restores the position, then flips
     * gridMode.
     */
    private void setupGridList() {
        int position = 0;
        if (layoutManager != null) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        LogUtils.d("hehe", "position:" + position);
        layoutManager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsListAdapter(goodsList, gridMode);
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(goodsAdapter);
        layoutManager.scrollToPosition(position);
        gridMode = !gridMode;
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Both flags change before the request. showGoodsListError undoes the page
                // increment, so a retry asks for the same page again.
                loadingMore = true;
                ++pageNum;
                requestGoods();
            }
        }, rv);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchGoodsActivity.this, GoodsDetailActivity.class);
                // position indexes goodsList, the list last given to the adapter by showGoodsList.
                intent.putExtra("goods_id", goodsList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    //从屏幕底部滑入/滑出回到顶部按钮
    public void toggleToTop(boolean show) {
        // The button slides between the bottom edge and 54dp above it, less the status bar; e.g. a
        // 1920px screen, a 72px status bar and 54dp as 162px give a travel from 1920 to 1686.
        int screenHeight = DensityUtils.getScreenHeight(this);
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        int buttonOffset = DensityUtils.dp2px(this, 54.0f);
        if (show && !toTopShowing) {
            LogUtils.d("hehe", "显示动画");
            ibToTop.setVisibility(View.VISIBLE);
            ValueAnimator animator = ObjectAnimator.ofFloat(ibToTop, "y", screenHeight, screenHeight - buttonOffset - statusBarHeight);
            animator.setDuration(300L);
            DurationEvaluator evaluator = new DurationEvaluator();
            evaluator.setDuration(300.0f);
            animator.setEvaluator(evaluator);
            animator.start();
            // The flag flips when the animation starts, not when it ends, so the next opposite
            // call can start before this one finishes.
            toTopShowing = show;
        } else if (!show && toTopShowing) {
            LogUtils.d("hehe", "隐藏");
            ObjectAnimator animator = ObjectAnimator.ofFloat(ibToTop, "y", screenHeight - buttonOffset - statusBarHeight, screenHeight);
            animator.setDuration(300L).start();
            animator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The button stays visible through the slide-out and is removed only once the
                    // animation ends.
                    ibToTop.setVisibility(View.GONE);
                }
            });
            toTopShowing = show;
        }
    }

    /**
     * Only page 1 swaps the screen to its loading state; later pages rely on the adapter's
     * load-more footer.
     */
    public void requestGoods() {
        if (pageNum == 1) {
            stateLayout.showLoading();
        }
        // Every request carries all current filters; results arrive through showGoodsList or
        // showGoodsListError.
        presenter.loadGoods(sourceId, keyword, categoryId, categoryIds, "", "", sortType, pageNum, PAGE_SIZE, cityName);
    }


    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;

    @Override
    public void showGoodsListError(int errorCode, String msg) {
        // A failed load-more rolls pageNum back, so page 3 failing leaves pageNum at 2 and the
        // next attempt asks for page 3 again.
        if (loadingMore) {
            --pageNum;
            goodsAdapter.loadMoreFail();
        } else {
            // During pull-to-refresh the current list stays on screen and only the toast reports
            // the failure.
            if (!srl.isRefreshing()) {
                stateLayout.showErrorHint(msg);
            }
        }
        ToastUtils.showShortToast(msg);
        finishRefreshing(srl);
        loadingMore = false;
        loadFailed = true;
    }


    @Override
    public void showGoodsList(List<GoodsListBean> goodsList) {
        // Load-more: an empty page ends paging; a short page is appended and ends paging; a full
        // page is appended and more may follow, e.g. 7 rows against PAGE_SIZE 10 are added and
        // paging stops.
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
            // First page: an empty answer shows the empty hint, while a non-empty one replaces the
            // adapter data, shows content and scrolls to the top.
            if (goodsList == null || goodsList.size() == 0) {
                stateLayout.showEmptyHint("没找到您要的商品");
            } else {
                // The parameter shadows the field, so this assignment is what updates goodsList
                // for item clicks.
                this.goodsList = goodsList;
                goodsAdapter.setNewData(this.goodsList);
                stateLayout.showContent();
                rv.scrollToPosition(0);
                if (goodsList.size() < PAGE_SIZE) {
                    goodsAdapter.loadMoreEnd();
                }
            }
        }
        // Reached for both branches, so the refresh spinner stops and loadingMore resets on every
        // successful response.
        finishRefreshing(srl);
        loadingMore = false;
        loadFailed = false;
    }
}
