/*
 * Shows the shipping details of one order: the carrier and waybill number, the ordered item or
 * items, and a vertical list of tracking entries. All of it comes from the OrderDetailBean passed
 * in the launching intent. initViews reads that bean and builds the tracking adapter over its
 * list. refreshData then fills the header and item panels from the stored bean, at startup and
 * again on every pull-to-refresh or state-layout retry. showLogistics is the view callback that
 * can swap in a new tracking list, or show an empty hint when the list it gets is null or empty.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.LogisticsAdapter;
import com.galravik.xfuli.adapter.LogisticsListAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.LogisticsPresenter;
import com.galravik.xfuli.bean.LogisticsBean;
import com.galravik.xfuli.bean.OrderDetailBean;
import com.galravik.xfuli.ui.activity.contract.LogisticsView;
import com.galravik.xfuli.utils.DateUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.view.StateLayout;

import java.util.List;

public class LogisticsActivity extends BaseActivity implements LogisticsView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_button)
    TextView titleRightButton;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_logistice_company)
    TextView tvLogisticeCompany;
    @BindView(R.id.tv_logistice_mub)
    TextView tvLogisticeMub;
    @BindView(R.id.iv_detial_image)
    ImageView ivDetialImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_size)
    TextView tvGoodsSize;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.iv_film_image)
    ImageView ivFilmImage;
    @BindView(R.id.tv_film_name)
    TextView tvFilmName;
    @BindView(R.id.tv_film_price)
    TextView tvFilmPrice;
    @BindView(R.id.tv_film_time)
    TextView tvFilmTime;
    @BindView(R.id.tv_film_count)
    TextView tvFilmCount;
    @BindView(R.id.tv_film_cinema)
    TextView tvFilmCinema;
    @BindView(R.id.rl_film_info)
    RelativeLayout rlFilmInfo;
    @BindView(R.id.rl_film_content)
    RelativeLayout rlFilmContent;
    @BindView(R.id.rl_goods_info)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.rl_logistice_info)
    RelativeLayout rlLogisticeInfo;
    @BindView(R.id.rl_goods_info_list)
    RelativeLayout rlGoodsInfoList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The activity itself, set in initViews and used for layout managers and image loading.
     */
    private Context context;
    private LogisticsListAdapter logisticsAdapter;
    /**
     * Raw list shared by the adapter; it starts as the transfer info's entries and is replaced
     * only when showLogistics receives a non-empty list.
     */
    private List logisticsList;
    private OrderDetailBean.TransferInfoBean transferInfo;
    private OrderDetailBean orderDetail;
    private LogisticsPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the new presenter in the field as well as returning it, so the activity keeps a typed
     * reference to the same instance it hands to createPresenter's caller.
     */
    protected LogisticsPresenter newPresenter() {
        return presenter = new LogisticsPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }


    /**
     * Order matters here: the bean must be read before setupRecyclerView, because the adapter is
     * built over logisticsList, and before refreshData, which reads transferInfo and orderDetail
     * directly.
     */
    @Override
    protected void initViews() {
        context = this;
        titleName.setText("物流信息");
        if (getIntent().hasExtra("orderDetailBean")) {
            orderDetail = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
            transferInfo = orderDetail.getTransfer_info();
            logisticsList = transferInfo.getInformation();
        }
        // The loading state stays up until refreshData switches the state layout to content.
        stateLayout.showLoading();
        setupRecyclerView();
        refreshData();
    }

    private void setupRecyclerView() {
        logisticsAdapter = new LogisticsListAdapter(R.layout.item_logistics_list, logisticsList);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(logisticsAdapter);

        // Both the state layout's retry and pull-to-refresh rerun refreshData, which redraws from
        // the same stored bean rather than loading anything new.
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View view) {
                refreshData();
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
    }

    private void refreshData() {
        // The carrier and number are rebuilt on each refresh; for example, a null number shows the
        // waybill label followed by nothing.
        String company_name =transferInfo.getCompany_name();
        String number =transferInfo.getNumber();
        // the server may send the literal text "null" for missing values
        if (company_name ==null||company_name.equals("null")){
            company_name ="";
        }
        if (number ==null||number.equals("null")){
            number ="";
        }
        tvLogisticeCompany.setText("物流："+company_name);
        tvLogisticeMub.setText("运单号："+number);
        List<OrderDetailBean.DetailBean> detail = orderDetail.getDetail();
        // The type is read from the first entry before the size check, so detail must hold at
        // least one entry for any layout to be chosen.
        String goods_type = detail.get(0).getGoods_type();
        // With several items, for example two, both single-item panels are hidden and the items
        // appear in one horizontal row through LogisticsAdapter.
        if (detail.size()>1){
            rlFilmContent.setVisibility(View.GONE);
            rlGoodsInfo.setVisibility(View.GONE);
            rlGoodsInfoList.setVisibility(View.VISIBLE);
            rvList.setNestedScrollingEnabled(false);
            rvList.setHasFixedSize(true);
            LinearLayoutManager  layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(layoutManager);
            LogisticsAdapter adapter = new LogisticsAdapter(detail);
            rvList.setAdapter(adapter);
        }else {
            // With exactly one item, a goods type of "3" fills the film panel and any other type
            // fills the goods panel, and only the filled panel stays visible.
            OrderDetailBean.DetailBean detailBean = detail.get(0);
            rlGoodsInfoList.setVisibility(View.GONE);
            if (goods_type.equals("3")){
                ImageLoader.loadImage(context,detailBean.getList_pic(), R.drawable.default_image_bg,ivFilmImage,15);
                rlFilmContent.setVisibility(View.VISIBLE);
                rlGoodsInfo.setVisibility(View.GONE);
                tvFilmName.setText(detailBean.getGoods_name());
                // The formatted price gets a unit suffix appended; the goods branch below formats
                // it the same way.
                tvFilmPrice.setText(PriceUtils.formatPrice(detailBean.getGoods_price())+"点");
                // Date range: the start date in the dot format, a dash, then the end date in the
                // month-day format.
                tvFilmTime.setText(DateUtils.formatDate(detailBean.getStart_date(), DateUtils.dateDotFormat)+"-"+DateUtils.formatDate(detailBean.getEnd_date(), DateUtils.monthDayFormat));
                tvFilmCount.setText("x "+detailBean.getNumber());
                tvFilmCinema.setText(detailBean.getVenue_name());
            }else {
                ImageLoader.loadImage(context,detailBean.getList_pic(), R.drawable.default_image_bg,ivDetialImage,15);
                rlGoodsInfo.setVisibility(View.VISIBLE);
                rlFilmContent.setVisibility(View.GONE);
                tvGoodsName.setText(detailBean.getGoods_name());
                tvGoodsPrice.setText(PriceUtils.formatPrice(detailBean.getGoods_price())+"点");
                tvGoodsSize.setText(detailBean.getSpecifications_desc());
                tvGoodsCount.setText("x "+detailBean.getNumber());
            }

        }
        // Re-applies the tracking list, shows content, scrolls to the top, and stops the refresh
        // indicator, so a pull-to-refresh always completes.
        logisticsAdapter.setNewData(logisticsList);
        stateLayout.showContent();
        recyclerview.scrollToPosition(0);
        finishRefreshing(srl);
    }


    @OnClick({R.id.title_back, R.id.title_right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The right title button is bound to this handler but performs no action.
            case R.id.title_right_button:
                break;
        }
    }

    /**
     * A non-empty list replaces the stored list and the adapter data. A null or empty list leaves
     * the old data in place and shows the empty hint. The refresh indicator is stopped in both
     * cases.
     */
    @Override
    public void showLogistics(List<LogisticsBean> logisticsList) {
        if (logisticsList != null && logisticsList.size() != 0) {
            this.logisticsList = logisticsList;
            logisticsAdapter.setNewData(this.logisticsList);
            stateLayout.showContent();
            recyclerview.scrollToPosition(0);
        } else {
            stateLayout.showEmptyHint("还没有快递信息呢");
        }
        finishRefreshing(srl);
    }

    @Override
    public void showError(int code, String message) {

    }
}
