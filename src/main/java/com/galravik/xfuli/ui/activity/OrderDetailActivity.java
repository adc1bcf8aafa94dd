/*
 * Shows one order's details. It reads the order id from the launch intent or a link, asks the
 * presenter to load it, and fills the screen when the presenter calls back. The goods type of the
 * first item decides which blocks show (address, shipping fee, delivery time, card codes, ticket
 * code), and a pending order gets a pay/cancel bar plus a fifteen-minute countdown from its
 * creation time. The countdown, the cancel callback and the timer's finish step all work on
 * remainMillis, countDownTimer and the bottom bar's visibility. Pay-success or close events from
 * the payment screen trigger a reload, and a cancel or delete sets dataChanged so that leaving
 * returns RESULT_OK to the caller.
 */
package com.galravik.xfuli.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.moor.imkf.utils.Utils;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.OrderDetailCardItemAdapter;
import com.galravik.xfuli.adapter.OrderDetailGoosdsAdapter;
import com.galravik.xfuli.adapter.OrderDetailPayInfoAdapter;
import com.galravik.xfuli.adapter.OrderListAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.OrderDetailPresenter;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.OrderDetailBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.ui.activity.contract.EditView;
import com.galravik.xfuli.ui.activity.contract.OrderDetailView;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.utils.ChatUtils;
import com.galravik.xfuli.view.StateLayout;
import com.galravik.xfuli.view.dialog.BaseDialog;
import com.galravik.xfuli.view.dialog.ConfirmDialog2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity implements EditView, OrderDetailView {
    /**
     * Screen-local order type tags produced by goodsTypeFromCode; orderType holds one of these, or
     * an empty string for an unknown code, and it is also forwarded to the payment screen.
     */
    private static final String TYPE_NORMAL = "normal";
    private static final String TYPE_TICKET = "ticket";
    private static final String TYPE_SHOW = "show";
    private static final String TYPE_CAKE = "cake";
    private static final String TYPE_CARD = "card";
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_cope_price)
    TextView tvCopePrice;
    @BindView(R.id.tv_detail_orderid)
    TextView tvDetailOrderId;
    @BindView(R.id.tv_detail_caretetime)
    TextView tvDetialCarteTime;
    @BindView(R.id.tv_detail_paytime)
    TextView tvDetailPayTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_take_goods_name)
    TextView tvTakeGoodsName;
    @BindView(R.id.tv_take_goods_phone)
    TextView tvTakeGoodsPhone;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_take_goods_addres)
    TextView tvTakeGoodsAddres;
    @BindView(R.id.tv_film_cood)
    TextView tvFilmCood;//取票信息
    @BindView(R.id.tv_caard_phone)
    TextView tvCardPhone;//用户手机号
    /**
     * Set to the activity itself in initViews; used for the layout manager, the dp conversion and
     * the cancel dialog.
     */
    private Context context;
    /**
     * Item list of the last loaded order; null until the first load and cleared again in
     * onDestroy.
     */
    private List<OrderDetailBean.DetailBean> detailBeans;
    private OrderDetailGoosdsAdapter goodsAdapter;

    private AddressBean addressBean;
    private OrderDetailPresenter presenter;
    private OrderDetailBean orderDetailBean;
    /**
     * Becomes true after a successful cancel or delete; both back paths then report RESULT_OK so
     * the caller can tell that the order changed.
     */
    private boolean dataChanged = false;
    /**
     * Order id used for loading and cancelling; it comes from the intent extra or, when the
     * activity is opened with data, from the link.
     */
    private String orderId;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.rl_order_detail_botton)
    RelativeLayout rlBotton;
    @BindView(R.id.tv_pay_now)
    TextView tvPayNow;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.iv_cumstomer_service)
    ImageView ivCumstomerService;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.rl_logistics_info)
    RelativeLayout rlLogisticsInfo;
    @BindView(R.id.rl_has_addres)
    RelativeLayout rlHasAddres;
    @BindView(R.id.tv_logistics_info)
    TextView tvLogisticsInfo;//物流信息
    @BindView(R.id.rl_by_express_service)
    RelativeLayout rlByExpressService;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_goods_pay_price)
    TextView tvGoodsPayPrice;
    @BindView(R.id.rl_addres)
    RelativeLayout rlAddres;
    @BindView(R.id.rl_user_phone)
    RelativeLayout rlUsetPhone;
    @BindView(R.id.rl_card_cood)
    RelativeLayout rlCardCood;
    @BindView(R.id.rl_get_ticket_info)
    RelativeLayout rlGetTicketInfo;
    @BindView(R.id.rl_payinfo_list)
    RelativeLayout rlPayinfo;
    @BindView(R.id.rv_pay_info)
    RecyclerView rvPayInfo;
    @BindView(R.id.rl_remain_times)
    RelativeLayout rlRemainTimes;
    @BindView(R.id.tv_remains_times)
    TextView tvRemainsTiems;
    @BindView(R.id.rl_time_remark)
    RelativeLayout rlTimeRemark;
    @BindView(R.id.tv_take_goods_time)
    TextView tvTakeGoodsTime;
    @BindView(R.id.recyclerview_card_cood)
    RecyclerView recyclerViewCardCood;
    /**
     * Empty until the first bind; after that one of the TYPE_ tags, or empty again for an unknown
     * goods code.
     */
    private String orderType = "";
    /**
     * Live countdown for a pending order; replaced on each reload and cancelled on cancel success
     * and in onDestroy.
     */
    private OrderCountDownTimer countDownTimer;
    /**
     * Milliseconds left before the unpaid order times out; set in bindOrderDetail and then reduced
     * by 1000 on each tick by the timer itself.
     */
    private long remainMillis;
    /**
     * 交易时间是15分钟
     */
    private long timeoutMillis;

    /**
     * 创建时间
     */
    private String createTime;

    @Override
    protected BasePresenter createPresenter() {
        return newOrderDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    protected OrderDetailPresenter newOrderDetailPresenter() {
        // The presenter is both returned to the base class and kept in a field for the load
        // and cancel calls.
        return presenter = new OrderDetailPresenter();
    }

    @Override
    protected void initViews() {
        context = this;
        titleName.setText("订单详情");
        // Registered here and unregistered in onDestroy, so onMessageEvent only fires while this
        // screen exists.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        //通过链接打开时从 Uri 中取订单 id
        Uri data = getIntent().getData();
        // When the activity is opened with a Uri, orderId is taken from its id query parameter
        // even if an extra was also given; a Uri without that parameter leaves orderId null.
        if (data != null) {
            orderId = data.getQueryParameter("id");
        }

        // The loading state stays until the presenter calls showOrderDetail or showError; the
        // refresh button on the error state repeats the same load.
        stateLayout.showLoading();
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                loadOrderDetail();
            }
        });
        // The adapter must exist before the load, because bindOrderDetail hands the fetched items
        // to goodsAdapter.
        initRecyclerView();
        loadOrderDetail();

    }

    private void initRecyclerView() {
        // Nested scrolling is off because the list sits inside the NestedScrollView, which scrolls
        // the whole page.
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // detailBeans is still null here; the items arrive later through setNewData.
        goodsAdapter = new OrderDetailGoosdsAdapter(detailBeans);
        rv.setAdapter(goodsAdapter);
    }

    private void loadOrderDetail() {
        presenter.loadDetail(orderId);
    }

    /**
     * Runs on the main thread because a reload leads to view updates. Only the close and
     * pay-success states from the payment screen trigger a reload; other StateBean values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateBean bean) {
        if (bean.state == PayOrderActivity.STATE_ORDER_CLOSE
                || bean.state == PayOrderActivity.STATE_PAY_SUCCESS) {
            try {
                loadOrderDetail();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetailBean) {
        // A null bean counts as a failed load and shows the error state with its refresh button;
        // otherwise the bean is kept for the logistics and pay buttons.
        if (orderDetailBean == null) {
            stateLayout.showErrorHint("获取数据失败");
        } else {
            stateLayout.showContent();
            this.orderDetailBean = orderDetailBean;
            bindOrderDetail(this.orderDetailBean);
        }
    }

    @Override
    public void showError(int status, String msg) {
        stateLayout.showErrorHint(msg);
    }

    /**
     * 根据goodstype生成orderTpe
     */
    private String goodsTypeFromCode(String goodsType) {
        // Maps the server code to a tag, for example "3" gives TYPE_SHOW. Any other code,
        // including null, yields an empty string, which bindOrderDetail lays out like a normal
        // order but without the logistics row.
        String orderType = "";
        if (TextUtils.equals(goodsType, "0")) {
            orderType = TYPE_NORMAL;
        } else if (TextUtils.equals(goodsType, "1")) {
            orderType = TYPE_CARD;
        } else if (TextUtils.equals(goodsType, "2")) {
            orderType = TYPE_CAKE;
        } else if (TextUtils.equals(goodsType, "3")) {
            orderType = TYPE_SHOW;
        } else if (TextUtils.equals(goodsType, "4")) {
            orderType = TYPE_TICKET;
        }
        return orderType;
    }

    /**
     * Can run several times for one screen, on refresh and on payment events, so it replaces the
     * item list and stops any earlier countdown before starting a new one. The order must hold at
     * least one item, because the first item's goods type decides the layout for the whole order.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void bindOrderDetail(OrderDetailBean orderDetailBean) {
        detailBeans = orderDetailBean.getDetail();
        String status = orderDetailBean.getStatus();
        /**
         * goods_type: 0=normal, 1=card, 2=cake, 3=show, 4=ticket
         * status: 0=待支付, 97=已取消, 98=已过期
         */

        //详情商品列表
        //每一个DetailBean商品的数据
        orderType = goodsTypeFromCode(detailBeans.get(0).getGoods_type());
        if (orderType.equals(TYPE_TICKET)) {
            // Ticket data is held on the order, not on the items, so it is copied onto each item
            // before the adapter binds them; each row can then show the show number, cinema and
            // seat.
            for (OrderDetailBean.DetailBean detailBean : detailBeans) {
                OrderDetailBean.TicketInfoBean ticketInfo = orderDetailBean.getTicket_info();

                detailBean.setShow_no(ticketInfo.getShow_no());
                detailBean.setCinema_name(ticketInfo.getCinema_name());
                detailBean.setSeat_info(ticketInfo.getSeat_info());
            }
        }

        // Runs after the ticket fields are copied, so the rows bind with them.
        goodsAdapter.setNewData(detailBeans);

        // Ticket orders have no shipping: the address and fee blocks hide, and the account's phone
        // number shows instead.
        if (orderType.equals(TYPE_TICKET)) {//隐藏
            rlByExpressService.setVisibility(View.GONE);
            rlAddres.setVisibility(View.GONE);

            rlUsetPhone.setVisibility(View.VISIBLE);
            User user = UserUtils.getUser();
            if (user != null) {
                tvUserPhone.setText(user.getUserinfo().getMobile());
            }
            String ticketCood = orderDetailBean.getTicket_info().getTicket_info();
            // The pickup code shows only if it is non-empty and the order status is not 97.
            if (ticketCood != null && !TextUtils.isEmpty(ticketCood) && !status.equals("97")) {
                rlGetTicketInfo.setVisibility(View.VISIBLE);
                tvFilmCood.setText(ticketCood);
            } else {
                rlCardCood.setVisibility(View.GONE);
                rlGetTicketInfo.setVisibility(View.GONE);
            }
        } else if (orderType.equals(TYPE_SHOW)) {
            // Show orders are shipped, so the address and fee blocks show; the address fields are
            // filled only when the express info carries a non-empty user id.
            rlByExpressService.setVisibility(View.VISIBLE);
            rlAddres.setVisibility(View.VISIBLE);
            orderDetailBean.getTicket_info();
            OrderDetailBean.ExpressInfoBean expressInfo = orderDetailBean.getExpress_info();
            //物流地址
            if (expressInfo != null && expressInfo.getUser_id() != null && !TextUtils.isEmpty(expressInfo.getUser_id())) {
                addressBean = new AddressBean();
                addressBean.setAddress(expressInfo.getAddress());
                addressBean.setId(expressInfo.getUser_id());
                addressBean.setProvince_name(expressInfo.getProvince_name());
                addressBean.setCity_name(expressInfo.getCity_name());
                addressBean.setContact_name(expressInfo.getContact_name());
                addressBean.setDistrict_name(expressInfo.getDistrict_name());
                addressBean.setContact_mobile(expressInfo.getContact_mobile());
                tvTakeGoodsName.setText(addressBean.getContact_name());
                tvTakeGoodsPhone.setText(addressBean.getContact_mobile());
                tvTakeGoodsAddres.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name() + addressBean.getAddress());
            }
            //运费
            String ticketExpressFee = PriceUtils.formatPrice(orderDetailBean.getPostage());
            tvExpressPrice.setText(ticketExpressFee + "点");
        } else {
            //普通、蛋糕、卡密订单
            if (orderType.equals(TYPE_CAKE)) {//隐藏
                rlTimeRemark.setVisibility(View.VISIBLE);
                rlByExpressService.setVisibility(View.VISIBLE);
                rlAddres.setVisibility(View.VISIBLE);
                tvTakeGoodsTime.setText(orderDetailBean.getExpress_info().getDelivery_date() + " " + orderDetailBean.getExpress_info().getDelivery_time());
            } else if (orderType.equals(TYPE_CARD)) {//隐藏
                rlByExpressService.setVisibility(View.GONE);
                rlAddres.setVisibility(View.GONE);
                rlTimeRemark.setVisibility(View.GONE);
                // The card block shows only when the card list is non-empty; then the account's
                // phone number and the card list are bound.
                if (orderDetailBean.getCard_info() == null || !(orderDetailBean.getCard_info().size() > 0)) {
                    rlCardCood.setVisibility(View.GONE);
                } else {
                    rlCardCood.setVisibility(View.VISIBLE);
                    User user = UserUtils.getUser();
                    if (user != null) {
                        tvCardPhone.setText(user.getUserinfo().getMobile());
                    }
                    bindCardList(orderDetailBean.getCard_info());
                }
            } else {//显示配送地址
                rlAddres.setVisibility(View.VISIBLE);
                rlTimeRemark.setVisibility(View.GONE);
                rlByExpressService.setVisibility(View.VISIBLE);
            }
            // The ticket-code row never shows for non-ticket orders.
            rlGetTicketInfo.setVisibility(View.GONE);
            String expressPrice = PriceUtils.formatPrice(orderDetailBean.getPostage());
            tvExpressPrice.setText(expressPrice + "点");
            OrderDetailBean.ExpressInfoBean expressInfo = orderDetailBean.getExpress_info();
            if (expressInfo != null && expressInfo.getUser_id() != null && !TextUtils.isEmpty(expressInfo.getUser_id())) {
                addressBean = new AddressBean();
                addressBean.setAddress(expressInfo.getAddress());
                addressBean.setId(expressInfo.getUser_id());
                addressBean.setProvince_name(expressInfo.getProvince_name());
                addressBean.setCity_name(expressInfo.getCity_name());
                addressBean.setContact_name(expressInfo.getContact_name());
                addressBean.setDistrict_name(expressInfo.getDistrict_name());
                addressBean.setContact_mobile(expressInfo.getContact_mobile());
                tvTakeGoodsName.setText(addressBean.getContact_name());
                tvTakeGoodsPhone.setText(addressBean.getContact_mobile());
                tvTakeGoodsAddres.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name() + addressBean.getAddress());
            }
        }
        // These fields are filled for every type. The order price is the goods total, while the
        // pay price fills both the paid and the payable labels, each with the 点 unit suffix.
        tvOrderState.setText(OrderListAdapter.toStatusText(status));
        String orderPrice = PriceUtils.formatPrice(orderDetailBean.getOrder_price());
        tvGoodsPayPrice.setText(orderPrice + "点");
        String payPrice = PriceUtils.formatPrice(orderDetailBean.getPay_price());
        tvOrderPrice.setText(payPrice + "点");
        tvCopePrice.setText(payPrice + "点");
        tvDetailOrderId.setText(orderDetailBean.getId());
        tvDetialCarteTime.setText(orderDetailBean.getCreate_at());
        tvDetailPayTime.setText(orderDetailBean.getPay_at());

        //倒计时
        // A reload replaces the countdown of the earlier load, so the earlier timer stops here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Only status 0 shows the pay/cancel bar and the countdown; any other status hides both.
        if (status.equals("0")) {
            rlBotton.setVisibility(View.VISIBLE);
            rlRemainTimes.setVisibility(View.VISIBLE);
            //倒计时 15分钟
            timeoutMillis = 15 * 60 * 1000;
            createTime = orderDetailBean.getCreate_at();

            // The creation time must match yyyy-MM-dd HH:mm:ss and is read in the device's time
            // zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = null;
            try {
                date = dateFormat.parse(createTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Example: created at 12:00:00 and opened at 12:05:30 gives an interval of 330000 ms,
            // so remainMillis is 900000 − 330000 = 570000 ms, about 9.5 minutes. An order older
            // than 15 minutes gives a negative value, for which the timer finishes at once.
            long createMillis = date.getTime();
            long currentMillis = new Date().getTime();
            long intervalMillis = currentMillis - createMillis;
            //正确的剩余时间
            remainMillis = timeoutMillis - intervalMillis;
            // Ticks every second; onTick updates the shown time from remainMillis.
            countDownTimer = new OrderCountDownTimer(remainMillis, 1000);
            countDownTimer.start();
        } else {
            rlBotton.setVisibility(View.GONE);
            rlRemainTimes.setVisibility(View.GONE);
        }

        //物流信息, 商品订单显示
        rlLogisticsInfo.setVisibility(View.GONE);
        if ((status.equals("3") || status.equals("4")) && (orderType.equals(TYPE_SHOW) || orderType.equals(TYPE_NORMAL))) {
            rlLogisticsInfo.setVisibility(View.VISIBLE);
        }

        //支付明细
        rlPayinfo.setVisibility(View.GONE);
        if (orderDetailBean.getPay_info() != null && (orderDetailBean.getPay_info().size() > 0)) {
            rlPayinfo.setVisibility(View.VISIBLE);
            OrderDetailPayInfoAdapter payInfoAdapter = new OrderDetailPayInfoAdapter(orderDetailBean.getPay_info());
            rvPayInfo.setLayoutManager(new LinearLayoutManager(this));
            rvPayInfo.setAdapter(payInfoAdapter);
        }

        // When neither the bottom bar nor the logistics row shows, the scroll view's bottom margin
        // is set to 10 dp.
        if ((rlBotton.getVisibility() == View.GONE) && (rlLogisticsInfo.getVisibility() == View.GONE)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svContent.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 10.0F);
            svContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * 卡券列表
     */
    private void bindCardList(List<OrderDetailBean.CardInfoBean> card_info) {
        // A new adapter is built on each bind, so a reload replaces the card list.
        OrderDetailCardItemAdapter orderDetailCardItemAdapter = new OrderDetailCardItemAdapter(card_info);
        recyclerViewCardCood.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCardCood.setAdapter(orderDetailCardItemAdapter);
    }


    @OnClick({R.id.iv_cumstomer_service, R.id.title_back, R.id.tv_pay_now, R.id.tv_logistics_info, R.id.tv_cancel_order})
    public void onViewClicked(View view) {
        // The ids come from the @OnClick list above.
        switch (view.getId()) {
            case R.id.iv_cumstomer_service:
                // Chat needs a login and a network connection: a guest goes to the login screen,
                // and without a network a toast shows and nothing opens. If the app's chat is not
                // initialized yet, this click only starts the initialization.
                if (UserUtils.isLoggedIn()) {
                    if(!Utils.isNetWorkConnected(this)){
                        Toast.makeText(this, "当前没有网络连接", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (MyApplicaiton.initialized) {
                        ChatUtils.openChat(this);
                    } else {
                        ChatUtils.initChat(OrderDetailActivity.this);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_logistics_info:
                Intent intent = new Intent(this, LogisticsActivity.class);
                // The whole order is passed as an extra, so OrderDetailBean must be Serializable
                // or Parcelable for this call to compile.
                intent.putExtra("orderDetailBean", orderDetailBean);
                startActivity(intent);
                break;
            case R.id.title_back:
                // Same result rule as the hardware back key in onKeyDown.
                if (dataChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tv_pay_now:
                //立即支付的点击事件
                Intent payIntent = new Intent(this, PayOrderActivity.class);
                payIntent.putExtra("orderId", orderDetailBean.getId());
                payIntent.putExtra("payPrice", orderDetailBean.getPay_price());
                payIntent.putExtra("sourceId", orderDetailBean.getSource_id());
                payIntent.putExtra("orderType", orderType);


                startActivity(payIntent);
                break;
            case R.id.tv_cancel_order:
                DialogText dialogText = new DialogText();
                dialogText.setPositive("确定");
                dialogText.setNegative("取消");
                dialogText.setBody("确定要取消订单吗？");
                // Only the positive button acts. It asks the presenter to cancel using the id this
                // screen was opened with, and the answer arrives in showStringResult or
                // showCancelError.
                ConfirmDialog2 confirmDialog = new ConfirmDialog2(context, dialogText, false);
                confirmDialog.setDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        presenter.cancelOrder(orderId);
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    @Override
    public void showStringResult(BaseBean<String> responseModel) {
        // After a successful cancel, the status is set locally to 97, the pay/cancel bar is hidden
        // and the countdown is stopped and hidden, without reloading.
        dataChanged = true;
        ToastUtils.showShortToast("取消订单成功");
        tvOrderState.setText(OrderListAdapter.toStatusText("97"));
        rlBotton.setVisibility(View.GONE);
        rlRemainTimes.setVisibility(View.GONE);
        // countDownTimer is only created for orders loaded with status 0, the only state in which
        // the cancel button is visible.
        countDownTimer.cancel();

    }

    @Override
    public void showCancelError(int status, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showDeleteResult(BaseBean<String> responseModel) {
        // The screen stays open and unchanged after a delete; only the result flag and a toast
        // mark it.
        dataChanged = true;
        ToastUtils.showShortToast("删除订单成功");
    }

    @Override
    public void showDeleteError(int status, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets RESULT_OK before the default back handling finishes the activity, matching the
        // title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                setResult(RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inner class, so it reads and writes the activity's remainMillis and views directly.
     */
    class OrderCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onTick(long millisUntilFinished) {
            // The shown value comes from remainMillis, which drops by 1000 per tick, not from
            // millisUntilFinished; for example, 570000 becomes 569000 on the first tick and is
            // then formatted with the mm:ss pattern.
            remainMillis -= 1000;
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            String remainTime = formatter.format(remainMillis);
            tvRemainsTiems.setText("剩余时间: " + remainTime);
        }

        @Override
        public void onFinish() {
            // On expiry the screen switches locally to the status 98 text and hides the pay bar,
            // without reloading.
            rlRemainTimes.setVisibility(View.GONE);
            rlBotton.setVisibility(View.GONE);
            tvOrderState.setText(OrderListAdapter.toStatusText("98"));
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps it from ticking into the views of a destroyed activity; after
        // that the references are dropped and the EventBus registration is removed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        detailBeans = null;
        orderDetailBean = null;
        goodsAdapter = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
