/*
 * Shows the order-confirmation screen for two kinds of purchase and submits the order through
 * OrderPresenter, whose replies come back through the CheckoutView callbacks. When the launching
 * intent carries an orderId, the screen handles a seat-ticket order. It fetches the ticket info,
 * fills the film rows in showTicketInfo, and asks for confirmation before createMovieOrder;
 * leaving through a back control releases the seat with unlockSeat. Without an orderId it handles
 * a show-goods order: price, counts, SKU and goods detail come from the intent, and the address
 * list is loaded. The first address triggers an express-fee request, and submission needs both an
 * address and an accepted fee. A successful create in either mode opens PayOrderActivity with the
 * returned order id and mPayPrice, then finishes this screen.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.OrderPresenter;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CakeDateBean;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.ExpressFee1Bean;
import com.galravik.xfuli.bean.GoodsDetailBean;
import com.galravik.xfuli.bean.InventoryBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.bean.TicketInfoBean;
import com.galravik.xfuli.ui.activity.contract.CheckoutView;
import com.galravik.xfuli.utils.ActivityStack;
import com.galravik.xfuli.utils.DateUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.view.ChooseDateDialog;
import com.galravik.xfuli.view.StateLayout;
import com.galravik.xfuli.view.dialog.BaseDialog;
import com.galravik.xfuli.view.dialog.ConfirmDialog;
import com.galravik.xfuli.view.dialog.ConfirmDialog2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity implements CheckoutView {

    /**
     * Order-type keys compared against mOrderType and passed to PayOrderActivity as the orderType
     * extra.
     */
    private static final String SHOW_TYPE = "show";
    private static final String TICKET_TYPE = "ticket";
    private static final String CARD_TYPE = "card";
    private static final String NORMAL_TYPE = "normal";
    private static final String CAKE_TYPE = "cake";

    /**
     * Extra key under which the address editor returns the created AddressBean for
     * REQUEST_NEW_ADDRESS; the picker result uses the key "address" instead.
     */
    public static final String NEW_ADDRESS_BEAN_KEY = "new_address_bean";

    /**
     * Request codes given to startActivityForResult. onActivityResult tests each one in its own
     * if, so two equal values would run both branches for one result.
     */
    public static int REQUEST_REMARK = 101;
    public static int REQUEST_SELECT_ADDRESS = 102;
    public static int REQUEST_NEW_ADDRESS = 103;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;


    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_size)
    TextView tvGoodsSize;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.rl_goods_info)
    RelativeLayout rlGoodsInfo;

    @BindView(R.id.iv_film_image)
    ImageView ivFilmImage;
    @BindView(R.id.tv_film_name)
    TextView tvFilmName;
    @BindView(R.id.tv_film_time)
    TextView tvFilmTime;
    @BindView(R.id.tv_film_cinema)
    TextView tvFilmCinema;
    @BindView(R.id.tv_film_count)
    TextView tvFilmCount;
    @BindView(R.id.tv_film_price)
    TextView tvFilmPrice;
    @BindView(R.id.tv_film_seat_number)
    TextView tvFilmSeatNumber;

    @BindView(R.id.rl_film_content)
    RelativeLayout rlFilmContent;

    /**
     * Contact phone field, shown only for ticket orders; updateFilmViews prefills it with the
     * logged-in user's mobile number.
     */
    @BindView(R.id.tv_by_phone)
    EditText tvByPhone;
    @BindView(R.id.rl_by_phone)
    RelativeLayout rlByPhone;

    @BindView(R.id.rl_take_times)
    RelativeLayout rlTakeTimes;
    @BindView(R.id.tv_choosed_time)
    TextView tvChoosedTime;

    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_go_bay)
    TextView tvGoBay;
    @BindView(R.id.rl_empty_address)
    RelativeLayout rlEmptyAddress;

    @BindView(R.id.tv_take_goods_name)
    TextView tvTakeGoodsName;
    @BindView(R.id.tv_take_goods_phone)
    TextView tvTakeGoodsPhone;
    @BindView(R.id.tv_take_goods_addres)
    TextView tvTakeGoodsAddres;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.rl_has_addres)
    RelativeLayout rlHasAddres;
    @BindView(R.id.rl_addres)
    RelativeLayout rlAddres;

    @BindView(R.id.rl_by_express)
    RelativeLayout rlByExpress;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_common_content)
    RelativeLayout rlCommonContent;
    @BindView(R.id.tv_goods_total_paice)
    TextView tvGoodsTotalParice;
    @BindView(R.id.tv_must_pay_price)
    TextView tvMustPayPrice;
    @BindView(R.id.tv_reminder)
    TextView tv_reminder;

    /**
     * Delivery address used for the fee request and the show order. It stays null until the
     * address list, the picker or the editor supplies one, and a show order cannot be submitted
     * while it is null.
     */
    private AddressBean mAddress;
    /**
     * Counts read from the intent for show orders, falling back to 0 when an extra is missing.
     * Only mGoodsCount feeds the price, the fee request and the order; in ticket mode it is
     * replaced by the seat count.
     */
    private int mMustCount = 1;
    private int mBuyLimitCount = 1;
    private int mGoodsCount = 1;

    public InventoryBean mInventory;
    private GoodsDetailBean mGoodsDetail;
    private TicketInfoBean mTicketInfo;
    /**
     * Prices kept as text. mPrice is the unit price for show goods or the server total for
     * tickets; mGoodsTotalPrice is the goods subtotal; mPayPrice is the amount handed to the
     * payment screen.
     */
    public String mPrice = "";
    public String mGoodsTotalPrice = "";
    public String mPayPrice = "";
    private String mRemark = "";
    /**
     * Gate for submitting show orders: true only between an accepted fee response and the next fee
     * request or fee failure.
     */
    private boolean mFeeValid = false;
    /**
     * Last accepted fee response. While it is null, updatePriceViews adds no express price and
     * leaves the fee label as laid out.
     */
    private ExpressFee1Bean mExpressFee;
    /**
     * Built on the first usable delivery-time reply and reused on later taps of the time row.
     */
    private ChooseDateDialog mChooseDateDialog;
    /**
     * Numeric fee parsed from mExpressFee, added to the payable amount and sent as text with the
     * show order.
     */
    public double mExpressPrice = 0.00;
    public double mExtraPrice = 0.00;
    /**
     * Values picked in the date dialog. mChosenDate and mChosenTime go into the show order and
     * stay empty if nothing is picked.
     */
    private String mChosenDateTime = "";
    private String mChosenDate = "";
    private String mChosenTime = "";
    /**
     * Seat-lock order id from the intent. A non-empty value selects ticket mode and is then used
     * for fetching ticket info, unlocking the seat and creating the movie order.
     */
    private String mOrderId = "";

    private OrderPresenter mPresenter;

    boolean mHasAddress = false;
    private Context mContext;

    private OrderCountDownTimer mCountDownTimer;


    /**
     * Replaced in both branches of initViews before any code reads it.
     */
    private String mOrderType = CAKE_TYPE;
    private String mSourceType = "";

    @Override
    protected BasePresenter createPresenter() {
        return newOrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }


    /**
     * Keeps the new presenter in mPresenter so the activity can call its order-specific methods;
     * createPresenter hands the same instance to the base class.
     */
    protected OrderPresenter newOrderPresenter() {
        mPresenter = new OrderPresenter();
        return mPresenter;
    }

    @Override
    protected void initViews() {
        // Picks the mode from the intent. In ticket mode the film rows wait behind the loading
        // state until showTicketInfo arrives. In show mode they are filled at once from the
        // extras, so mGoodsTotalPrice is set before updateViewsByType asks for addresses.
        mContext = this;
        titleName.setText("确认订单");
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        if (mOrderId != null && !TextUtils.isEmpty(mOrderId)) {
            mOrderType = TICKET_TYPE;
            mPresenter.getTickets(mOrderId);
            stateLayout.showLoading();
        } else {
            mPrice = intent.getStringExtra("price");
            // Missing int extras default to 0; a goods count of 0 would make the subtotal 0.
            mMustCount = intent.getIntExtra("mustCount", 0);
            mBuyLimitCount = intent.getIntExtra("buyLimitCount", 0);
            mGoodsCount = intent.getIntExtra("goodsCount", 0);
            mInventory = (InventoryBean) intent.getSerializableExtra("sku");
            mGoodsDetail = (GoodsDetailBean) intent.getSerializableExtra("goodsDetail");
            mOrderType = SHOW_TYPE;
            updateFilmViews();
        }
        updateViewsByType(mOrderType);
    }

    /**
     * Fills the film/goods rows. The ticket branch reads mTicketInfo, so it must run only after
     * showTicketInfo stores it. The show branch reads mGoodsDetail and mPrice from the intent.
     * Both branches end by recomputing the price labels.
     */
    private void updateFilmViews() {
        if (mOrderType.equals(TICKET_TYPE)) {
            ImageLoader.loadImage(mContext, mTicketInfo.getFilmUrl(), R.drawable.default_image_bg, ivFilmImage);
            tvFilmName.setText(mTicketInfo.getFilmname());
            tvFilmPrice.setText(PriceUtils.formatPrice(mTicketInfo.getTicketprice()) + "点");
            tvFilmTime.setText(mTicketInfo.getShowtime());
            tvFilmCount.setText("x" + mTicketInfo.getSeatcount());
            tvFilmCinema.setText(mTicketInfo.getCinemaname());
            tvFilmSeatNumber.setText(mTicketInfo.getSeatinfo());
            // The server total becomes mPrice, and updatePriceViews shows it without multiplying
            // by the seat count.
            mPrice = mTicketInfo.getTotalprice();
            if (mTicketInfo.getSeatcount() != null && !TextUtils.isEmpty(mTicketInfo.getSeatcount())) {
                // Integer.valueOf throws NumberFormatException if the seat count is not plain
                // integer text.
                mGoodsCount = Integer.valueOf(mTicketInfo.getSeatcount())
                ;
            }
            mPayPrice = mPrice;
            // Only a logged-in user gets the prefilled phone; otherwise the field keeps its layout
            // content.
            if (UserUtils.isLoggedIn()) {
                tvByPhone.setText(UserUtils.getUser().getUserinfo().getMobile());
            }
            tv_reminder.setText("\u2732温馨提示：请在支付前仔细核对订单信息，购票成功后不支持退票、改签");
        } else {
            ImageLoader.loadImage(mContext, mGoodsDetail.getList_pic(), R.drawable.default_image_bg, ivFilmImage);
            tvFilmName.setText(mGoodsDetail.getGoods_name());
            tvFilmPrice.setText(PriceUtils.formatPrice(mPrice) + "点");
            // In show mode the time row shows the event's start-to-end date range, joined with a
            // hyphen, instead of a single show time.
            tvFilmTime.setText(DateUtils.formatDate(mGoodsDetail.getStart_date(), DateUtils.dateDotFormat) + "-"
                    + DateUtils.formatDate(mGoodsDetail.getEnd_date(), DateUtils.monthDayFormat));
            tvFilmCount.setText("x" + mGoodsCount);
            tvFilmCinema.setText(mGoodsDetail.getVenue_name());
            tv_reminder.setText("\u2732温馨提示：演出票一经售出，不退不换！");
        }
        updatePriceViews();
    }

    /**
     * 请求配送费用
     */
    public void requestExpressFee() {
        // Does nothing until both an address and a SKU are known. It builds a one-element JSON
        // array holding the SKU id and count, such as goods_number 2 for two items. It then clears
        // mFeeValid so submission waits for the reply, and sends the array with the address id and
        // the goods subtotal.
        if (mAddress != null && mInventory != null) {
            JSONArray array = new JSONArray();
            try {
                JSONObject object = new JSONObject();
                object.put("goods_detail_id", mInventory.getSku_id());
                object.put("goods_number", mGoodsCount);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mFeeValid = false;
            mPresenter.getShopFee(array.toString(), mAddress.getId(), mGoodsTotalPrice);
        }
    }

    /**
     * 更新总价
     */
    private void updatePriceViews() {
        // A null mPrice from a missing extra counts as empty here and leaves every price label as
        // laid out.
        if (!TextUtils.isEmpty(mPrice)) {
            if (mOrderType.equals(TICKET_TYPE)) {
                // For tickets the payable amount is the server total as is, with no count or fee
                // added: "45" gives mPayPrice "45.0". Double.valueOf throws if the text is not
                // numeric.
                double price = Double.valueOf(mPrice);
                mPayPrice = "" + price;
                tvPayPrice.setText(PriceUtils.formatPrice(price) + "点");
                tvMustPayPrice.setText(PriceUtils.formatPrice(price) + "点");
                tvGoodsTotalParice.setText(PriceUtils.formatPrice(price) + "点");
            } else {
                // The goods total is the unit price times the count, with express added only for
                // the payable amount. For example, price "12.5" and count 2 give "25.0", and an
                // 8.0 fee makes the payable 33.0. mGoodsTotalPrice is the raw double text and is
                // shown without PriceUtils.formatPrice.
                double price = Double.valueOf(mPrice) * mGoodsCount;
                mGoodsTotalPrice = price + "";
                if (mExpressFee != null) {
                    tvExpressPrice.setText(PriceUtils.formatPrice(mExpressPrice) + "点");
                    price += mExpressPrice;
                }
                mPayPrice = "" + price;
                tvPayPrice.setText(PriceUtils.formatPrice(price) + "点");
                tvMustPayPrice.setText(PriceUtils.formatPrice(price) + "点");
                tvGoodsTotalParice.setText(mGoodsTotalPrice + "点");
            }
        }
    }

    /**
     * 更具不同的类型展示不同的界面
     *
     * @param type
     */
    private void updateViewsByType(String type) {
        // Ticket mode shows the film block and the phone row and hides the address, express and
        // time rows. Show mode shows the address and express rows, hides the phone row and the
        // seat line, and requests the address list, whose reply lands in showAddresses or
        // showError. Any other type changes nothing.
        if (type.equals(TICKET_TYPE)) {
            rlGoodsInfo.setVisibility(View.GONE);
            rlFilmContent.setVisibility(View.VISIBLE);
            rlByPhone.setVisibility(View.VISIBLE);
            rlByPhone.setFocusable(false);
            rlAddres.setVisibility(View.GONE);
            rlByExpress.setVisibility(View.GONE);
            rlTakeTimes.setVisibility(View.GONE);
        } else if (type.equals(SHOW_TYPE)) {
            rlGoodsInfo.setVisibility(View.GONE);
            rlFilmContent.setVisibility(View.VISIBLE);
            rlByPhone.setVisibility(View.GONE);
            rlAddres.setVisibility(View.VISIBLE);
            rlByExpress.setVisibility(View.VISIBLE);
            rlTakeTimes.setVisibility(View.GONE);
            tvFilmSeatNumber.setVisibility(View.GONE);
            mPresenter.getAddressList("1");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the previous remark and address in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_REMARK) {
                // The remark is sent only with show orders.
                mRemark = data.getStringExtra("remark");
            }
            // Each address change requests the fee again. mFeeValid stays false until that
            // response arrives.
            if (requestCode == REQUEST_SELECT_ADDRESS) {
                rlEmptyAddress.setVisibility(View.GONE);
                rlHasAddres.setVisibility(View.VISIBLE);
                // This branch leaves mHasAddress unchanged; it is already true, because the picker
                // opens only when an address is known.
                mAddress = (AddressBean) data.getSerializableExtra("address");
                tvTakeGoodsName.setText(mAddress.getContact_name());
                tvTakeGoodsPhone.setText(mAddress.getContact_mobile());
                tvTakeGoodsAddres.setText(mAddress.getProvince_name() + mAddress.getCity_name() + mAddress.getDistrict_name() + mAddress.getAddress());
                requestExpressFee();
            }
            if (requestCode == REQUEST_NEW_ADDRESS) {
                mHasAddress = true;
                rlEmptyAddress.setVisibility(View.GONE);
                rlHasAddres.setVisibility(View.VISIBLE);
                // The editor returns its address under NEW_ADDRESS_BEAN_KEY. Setting mHasAddress
                // makes the next tap on the address row open the picker instead of the editor.
                mAddress = (AddressBean) data.getSerializableExtra(NEW_ADDRESS_BEAN_KEY);
                tvTakeGoodsName.setText(mAddress.getContact_name());
                tvTakeGoodsPhone.setText(mAddress.getContact_mobile());
                tvTakeGoodsAddres.setText(mAddress.getProvince_name() + mAddress.getCity_name() + mAddress.getDistrict_name() + mAddress.getAddress());
                requestExpressFee();
            }

        }
    }

    @OnClick({R.id.rl_addres, R.id.rl_take_times, R.id.title_back, R.id.tv_go_bay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_addres:
                // mHasAddress is true whenever any address is known, whether
                // it came from the list or was just created. With none, the row opens the editor
                // to create one; otherwise it opens the picker with the current address.
                if (!mHasAddress) {
                    Intent editIntent = new Intent(this, EditAddressActivity.class);
                    editIntent.putExtra("is_new_address", true);
                    startActivityForResult(editIntent, REQUEST_NEW_ADDRESS);
                } else {
                    Intent selectIntent = new Intent(this, SelectAddressActivity.class);
                    selectIntent.putExtra("address", mAddress);
                    startActivityForResult(selectIntent, REQUEST_SELECT_ADDRESS);
                }
                break;
            case R.id.rl_take_times:
                // The click flag is cleared and restored within this same call; showCakeDates and
                // showCakeDatesError restore it again. The first tap fetches delivery times for
                // the SKU, and later taps reopen the dialog built from that reply.
                rlTakeTimes.setClickable(false);
                if (mChooseDateDialog == null) {
                    mPresenter.getShopTime(mInventory.getSku_id());
                } else {
                    mChooseDateDialog.show();
                }
                rlTakeTimes.setClickable(true);
                break;
            case R.id.title_back:
                // Leaving a ticket order asks first. The negative button releases the seat, closes
                // the film web page, posts a tab-switch event and returns to MainActivity; the
                // positive button has no action here. Show orders simply finish.
                if (mOrderType.equals(TICKET_TYPE)) {
                    DialogText dialogText = new DialogText();
                    dialogText.setTitle("提示");
                    dialogText.setPositive("继续提交");
                    dialogText.setNegative("放弃提交");
                    dialogText.setBody("放弃订单后座位将被释放");
                    ConfirmDialog dialog = new ConfirmDialog(mContext, dialogText);
                    dialog.setOnButtonClickListener(new BaseDialog.OnButtonClickListener() {
                        @Override
                        public void onNegativeClick() {
                            mPresenter.unlockSeat(mOrderId);
                            ActivityStack.finishActivity(FilmWebViewActivity.class.getName());
                            EventBus.getDefault().post(new StateBean(MainActivity.STATE_TAB_SWITCH));
                            Intent intent = new Intent(ConfirmOrderActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onPositiveClick() {

                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_go_bay:
                // The button stays disabled for the whole 2000 ms timer, even when a check below
                // returns early.
                tvGoBay.setClickable(false);
                // Re-enables the submit button after a short delay to block double taps
                mCountDownTimer = new OrderCountDownTimer(2000, 500);
                mCountDownTimer.start();
                if (mOrderType.equals(SHOW_TYPE)) {
                    // The address check comes before the fee check, so a missing address gets its
                    // own message.
                    if (mAddress == null) {
                        ToastUtils.showShortToast("请选择送货地址");
                        return;
                    }
                    // mFeeValid becomes true only after showExpressFee receives a non-empty fee.
                    // showExpressFee sets it false on an empty fee, and showExpressFeeError also
                    // clears it.
                    if (!mFeeValid) {
                        ToastUtils.showShortToast("请重新选择或修改地址");
                        return;
                    }
                    showLoadingDialog("订单提交中...", false);
                    // All amounts are sent as text: the subtotal, the fee (8.0 becomes "8.0") and
                    // the payable amount. The reply arrives in showStringResult or
                    // showCreateOrderError.
                    mPresenter.createOrderWithSpecs(mGoodsDetail.getId(), mInventory.getSku_id(), mGoodsCount + "", mAddress.getId(), mGoodsTotalPrice, mExpressPrice + "", mPayPrice, mRemark, mChosenDate, mChosenTime);
                } else if (mOrderType.equals(TICKET_TYPE)) {
                    if (mOrderType.equals(TICKET_TYPE)) {
                        // Ticket submission goes through a confirmation dialog. Only its positive
                        // button creates the movie order, whose reply comes to
                        // showTicketOrderResult or showTicketOrderError; its negative button
                        // abandons the order the same way the title back dialog does.
                        DialogText dialogText = new DialogText();
                        dialogText.setTitle("提示");
                        dialogText.setPositive("继续提交");
                        dialogText.setNegative("放弃提交");
                        dialogText.setBody("请您确认场次和时间信息无误，购票成功后不支持退票和换票，敬请谅解。祝您观影愉快！");
                        ConfirmDialog dialog = new ConfirmDialog(mContext, dialogText);
                        dialog.setOnButtonClickListener(new BaseDialog.OnButtonClickListener() {
                            @Override
                            public void onNegativeClick() {
                                mPresenter.unlockSeat(mOrderId);
                                EventBus.getDefault().post(new StateBean(MainActivity.STATE_TAB_SWITCH));
                                ActivityStack.finishActivity(FilmWebViewActivity.class.getName());
                                Intent intent = new Intent(ConfirmOrderActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onPositiveClick() {
                                showLoadingDialog("订单提交中...", false);
                                mPresenter.createMovieOrder(mOrderId);
                            }
                        });
                        dialog.show();
                    } else {
                        showLoadingDialog("订单提交中...", false);
                        mPresenter.createMovieOrder(mOrderId);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In ticket mode the hardware back key releases the seat lock without asking, unlike the
        // title back button, and then falls through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mOrderType.equals(TICKET_TYPE)) {
            mPresenter.unlockSeat(mOrderId);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showAddresses(List<AddressBean> addressBeans) {
        // A null or empty list shows the empty-address row, so a tap opens the editor. Otherwise
        // the first entry becomes the delivery address and its fee is requested at once.
        if (addressBeans == null || addressBeans.size() == 0) {
            mHasAddress = false;
            rlEmptyAddress.setVisibility(View.VISIBLE);
            rlHasAddres.setVisibility(View.GONE);
        } else {
            mHasAddress = true;
            rlEmptyAddress.setVisibility(View.GONE);
            rlHasAddres.setVisibility(View.VISIBLE);
            mAddress = addressBeans.get(0);
            tvTakeGoodsName.setText(mAddress.getContact_name());
            tvTakeGoodsPhone.setText(mAddress.getContact_mobile());
            tvTakeGoodsAddres.setText(mAddress.getProvince_name() + mAddress.getCity_name() + mAddress.getDistrict_name() + mAddress.getAddress());
            requestExpressFee();
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Any error reported here resets the address rows to the empty state and clears
        // mHasAddress, but leaves mAddress as it was.
        rlEmptyAddress.setVisibility(View.VISIBLE);
        rlHasAddres.setVisibility(View.GONE);
        mHasAddress = false;
    }

    @Override
    public void showExpressFee(ExpressFee1Bean expressFee) {
        // A null or empty fee text counts as failure and keeps the previous mExpressFee and price
        // labels. Otherwise the text is parsed ("8" gives 8.0), and updatePriceViews adds it to
        // the goods subtotal.
        if (expressFee.getExpressFeel() == null || TextUtils.isEmpty(expressFee.getExpressFeel())) {
            mFeeValid = false;
            ToastUtils.showShortToast("邮费信息错误");
        } else {
            mFeeValid = true;
            mExpressFee = expressFee;
            mExpressPrice = Double.valueOf(mExpressFee.getExpressFeel());
            updatePriceViews();
        }

    }

    @Override
    public void showExpressFeeError(int errorCode, String errorMsg) {
        mFeeValid = false;
        // Code 2202 gets a dialog whose negative button closes this screen and whose positive
        // button has no action here. Other codes show the server message as a toast.
        if (errorCode == 2202) {
            final DialogText dialogText = new DialogText();
            dialogText.setPositive("确定");
            dialogText.setNegative("放弃");
            dialogText.setBody(errorMsg);

            ConfirmDialog2 dialog = new ConfirmDialog2(mContext, dialogText, true);
            dialog.setOnButtonClickListener(new BaseDialog.OnButtonClickListener() {
                @Override
                public void onNegativeClick() {
                    ConfirmOrderActivity.this.finish();
                }

                @Override
                public void onPositiveClick() {

                }
            });
            dialog.show();
        } else {
            ToastUtils.showShortToast(errorMsg);
        }
    }

    @Override
    public void showCakeDates(List<CakeDateBean> cakeDateBeanList) {
        // Restores the time row's click flag. The reply needs at least one date with at least one
        // time; otherwise a retry toast appears and no dialog is built, so the next tap fetches
        // again.
        rlTakeTimes.setClickable(true);
        if (cakeDateBeanList.size() < 1 || cakeDateBeanList.get(0).getTimes() == null || cakeDateBeanList.get(0).getTimes().size() < 1) {
            ToastUtils.showShortToast("获取配送时间失败请重试");
            return;
        }
        mChooseDateDialog = new ChooseDateDialog(this, cakeDateBeanList);
        mChooseDateDialog.show();
        // The pick is stored as separate date and time for the order, and also joined with no
        // separator in mChosenDateTime.
        mChooseDateDialog.setOnSelectedListener(new ChooseDateDialog.OnDateTimeSelectedListener() {
            @Override
            public void onSelected(String date, String time) {
                mChosenTime = time;
                mChosenDate = date;
                mChosenDateTime = date + time;
                tvChoosedTime.setText(date + " " + time);
            }
        });
    }

    @Override
    public void showCakeDatesError(int errorCode, String errorMsg) {
        rlTakeTimes.setClickable(true);
        ToastUtils.showShortToast("获取配送时间失败请重试");
    }

    @Override
    public void showStringResult(BaseBean<String> result) {
        // Handles a successful createOrderWithSpecs. The returned data is the new order id, sent
        // to payment with mPayPrice, the goods' source id and the order type, and then this screen
        // finishes.
        dismissLoading();
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderId", result.getData());
        intent.putExtra("payPrice", mPayPrice);
        intent.putExtra("sourceId", mGoodsDetail.getSource_id());
        intent.putExtra("orderType", mOrderType);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCreateOrderError(int errorCode, String errorMsg) {
        dismissLoading();
        // Code 2304 shows a dialog whose positive button opens OrderListActivity. Either button
        // closes this screen. Other codes only show a toast and keep the screen open for another
        // try.
        if (errorCode == 2304) {
            final DialogText dialogText = new DialogText();
            dialogText.setPositive("去支付");
            dialogText.setNegative("取消");
            dialogText.setBody(errorMsg);

            ConfirmDialog2 dialog = new ConfirmDialog2(mContext, dialogText, false);
            dialog.setOnButtonClickListener(new BaseDialog.OnButtonClickListener() {
                @Override
                public void onNegativeClick() {
                    ConfirmOrderActivity.this.finish();
                }

                @Override
                public void onPositiveClick() {
                    Intent intent = new Intent(ConfirmOrderActivity.this, OrderListActivity.class);
                    startActivity(intent);
                    ConfirmOrderActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            ToastUtils.showShortToast(errorMsg);
        }
    }

    @Override
    public void showTicketInfo(TicketInfoBean info) {
        // Stores the info before updateFilmViews reads it, and replaces the loading state with the
        // content.
        mTicketInfo = info;
        stateLayout.showContent();
        updateFilmViews();
    }

    @Override
    public void showTicketInfoError(int errorCode, String errorMsg) {
        // Replaces the loading state with an error hint carrying the server message; the film rows
        // stay unfilled.
        stateLayout.showErrorHint(errorMsg);
        ToastUtils.showShortToast("获取订单信息失败");
    }

    @Override
    public void showTicketOrderResult(BaseBean<String> result) {
        dismissLoading();
        ActivityStack.finishActivity(FilmWebViewActivity.class.getName());
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderId", result.getData());
        intent.putExtra("payPrice", mPayPrice);
        intent.putExtra("sourceId", "");
        intent.putExtra("orderType", mOrderType);
        startActivity(intent);
        finish();
    }

    @Override
    public void showTicketOrderError(int errorCode, String errorMsg) {
        // The seat stays locked, and the submit button comes back when its timer ends, so the user
        // can try again.
        dismissLoading();
        ToastUtils.showShortToast(errorMsg);
    }

    /**
     * Timer whose ticks do nothing; it only re-enables the submit button when it finishes. Each
     * submit tap starts a new one, and mCountDownTimer holds only the latest.
     */
    class OrderCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to
         *                          {@link #start()} until the countdown is done and
         *                          {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            tvGoBay.setClickable(true);
        }
    }
}
