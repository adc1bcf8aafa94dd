/*
 * Shows an order-confirmation screen and submits the order. initViews reads the goods from the
 * intent into cartGoods. It then sets up the views for the order type and, for cake and normal
 * orders, asks the presenter for addresses. The first address starts a shipping-fee request, and
 * the fee response sets expressPrice, canDeliver, canDistribute and each line's deliverability.
 * The buy click checks those flags, plus the delivery slot or the phone number, then sends the
 * buildOrderJson output to createOrder; on success it opens the payment screen with the returned
 * order id. Prices are whole integers shown with a "点" suffix.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.ConfirnOrderGoosdsAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.OrderPresenter;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CakeDateBean;
import com.galravik.xfuli.bean.CartGoodsBean;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.ExpressFee1Bean;
import com.galravik.xfuli.bean.GoodsDetailBean;
import com.galravik.xfuli.bean.InventoryBean;
import com.galravik.xfuli.bean.TicketInfoBean;
import com.galravik.xfuli.ui.activity.contract.CheckoutView;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.view.ChooseDateDialog;
import com.galravik.xfuli.view.StateLayout;
import com.galravik.xfuli.view.dialog.BaseDialog;
import com.galravik.xfuli.view.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter results come back through the CheckoutView callbacks further down. Each of them
 * updates the fields below and the visible rows.
 */
public class ConfirmOrder2Activity extends BaseActivity implements CheckoutView {
    private OrderPresenter orderPresenter;
    /**
     * Copied from the first cart line or from goodsDetail, then forwarded to the payment screen;
     * it stays "0" only if neither path sets it.
     */
    private String sourceId = "0";
    private GoodsDetailBean goodsDetail;
    public InventoryBean inventory;
    public List<CartGoodsBean> cartGoods;// 显示数据
    /**
     * Stays 1 on the cart path; the spec path replaces it with the intent extra, which defaults to
     * 0. It is sent as the quantity argument of createOrder.
     */
    private int goodsCount = 1;//规格的商品数量
    /**
     * Only the spec path sets this; it becomes the single line's show_price.
     */
    public String price="";//项目原价
    public int goodsTotal = 0;//项目总额
    /**
     * Equals goodsTotal + expressPrice once a fee has arrived, otherwise goodsTotal; card orders
     * always use goodsTotal alone.
     */
    public int payPrice = 0;//最终支付价格

    /**
     * canDeliver starts false and is set by fee responses; canDistribute starts true and turns
     * false when a line's goods id is missing from the deliverable list.
     */
    private boolean canDeliver = false,canDistribute=true;//是否获取过配送价格
    /**
     * Null until the first fee response with a non-empty fee string; updatePriceDisplay adds
     * expressPrice only once this is set.
     */
    private ExpressFee1Bean expressFee;//加载配送价格
    /**
     * Forced to 0 when the fee response is "-1".
     */
    public int expressPrice = 0;//配送价格


    /**
     * Extra key read from the NEW_ADDRESS_REQUEST result to get the created address.
     */
    public static final String NEW_ADDRESS_KEY="new_address_bean";
    private static final String CAKE_TYPE = "cake";//蛋糕
    private static final String NORMAL_TYPE = "normal";//普通
    private static final String CARD_TYPE = "card";//卡券
    /**
     * Request codes that let onActivityResult tell the address-selector result apart from the
     * new-address result.
     */
    public static int SELECT_ADDRESS_REQUEST = 102;
    public static int NEW_ADDRESS_REQUEST = 103;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.tv_take_goods_name)
    TextView tvTakeGoodsName;
    @BindView(R.id.tv_take_goods_phone)
    TextView tvTakeGoodsPhone;
    @BindView(R.id.tv_take_goods_addres)
    TextView tvTakeGoodsAddres;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_goods_total_paice)
    TextView tvGoodsTotalPaice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.tv_go_bay)
    TextView tvGoBay;
    @BindView(R.id.tv_must_pay_price)
    TextView tvMustPayPrice;
    @BindView(R.id.tv_by_phone)
    EditText tvByPhone;
    @BindView(R.id.tv_choosed_time)
    TextView tvChoosedTime;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_take_times)
    RelativeLayout rlTakeTimes;
    @BindView(R.id.rl_addres)
    RelativeLayout rlAddres;
    @BindView(R.id.rl_goods_total_paice)
    RelativeLayout rlGoodsTotalPaice;
    @BindView(R.id.rl_arae_price)
    RelativeLayout rlAraePrice;

    @BindView(R.id.rl_by_phone)
    RelativeLayout rlByPhone;
    @BindView(R.id.rl_by_express)
    RelativeLayout rlByExpress;

    @BindView(R.id.rl_items)
    RelativeLayout rlItems;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;

    private ConfirnOrderGoosdsAdapter goodsAdapter;
    @BindView(R.id.rl_common_content)
    RelativeLayout rlCommonContent;
    @BindView(R.id.rl_empty_address)
    RelativeLayout rlEmptyAddress;
    @BindView(R.id.rl_has_addres)
    RelativeLayout rlHasAddres;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Taken from the first cart line or from the sku id; used as the key for the delivery-time
     * query.
     */
    private String goodsDetailId="";//货品id
    /**
     * Holds date+slot and is only tested for emptiness on cake orders; takeDate and takeSlot are
     * the values actually sent with the order.
     */
    private String takeTime="";//配送时间
    private String takeDate="";//配送时间
    private String takeSlot="";//配送时间
    private AddressBean address;
    private Context context;
    /**
     * Created on the first successful date load and reused on later clicks, so dates are fetched
     * only until one load succeeds.
     */
    private ChooseDateDialog chooseDateDialog;
    private GoButtonTimer goButtonTimer;
     /**
      * Decides whether tapping the address row opens the new-address editor or the address
      * selector.
      */
     boolean hasAddress = false;
    /**
     * toOrderType returns "" for an unknown type id. With "" no setupTypeViews branch runs, and
     * the buy click only disables the button.
     */
    private String orderType = CAKE_TYPE;//蛋糕

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order2;
    }

    /**
     * Keeps the presenter in orderPresenter so the rest of the activity can call it;
     * createPresenter returns the same instance.
     */
    protected OrderPresenter newPresenter(){
        orderPresenter = new OrderPresenter();
        return orderPresenter;
    }


    @Override
    protected void initViews() {
        context = this;
        titleName.setText("确认订单");
        Intent intent = getIntent();
        // Cart path: goodsDetailId, sourceId and the order type all come from the first line, so
        // the list must not be empty.
        if (intent.hasExtra("goods")){ //购物车器过来的数据
            cartGoods = (List<CartGoodsBean>) intent.getSerializableExtra("goods");
            goodsDetailId = cartGoods.get(0).getGoods_detail_id();
            sourceId = cartGoods.get(0).getSource_id();
            orderType = toOrderType(cartGoods.get(0).getGoods().getGoods_type());
        }else {//规格页面过来的数据
                // Spec path: the single selection is wrapped into one CartGoodsBean. Pricing, the
                // adapter and both JSON builders then work the same way for both paths. The price
                // extra must be an integer string, because calculateGoodsTotal parses it.
                price = intent.getStringExtra("price");
                goodsCount = intent.getIntExtra("goodsCount", 0);
                inventory = (InventoryBean) intent.getSerializableExtra("sku");
                goodsDetailId = inventory.getSku_id();
                goodsDetail = (GoodsDetailBean) intent.getSerializableExtra("goodsDetail");
                orderType = toOrderType(goodsDetail.getGoods_type());
                sourceId = goodsDetail.getSource_id();

                cartGoods = new ArrayList<>();
                CartGoodsBean cartGoodsBean = new CartGoodsBean();
                cartGoodsBean.setNumber(goodsCount+"");
                cartGoodsBean.setGoods_detail_id(goodsDetailId);
                cartGoodsBean.setGoods_id(goodsDetail.getId());
                cartGoodsBean.setSource_id(goodsDetail.getSource_id());
                CartGoodsBean.GoodsBean goodsBean = new CartGoodsBean.GoodsBean();
                goodsBean.setGoods_name(goodsDetail.getGoods_name());
                goodsBean.setList_pic(goodsDetail.getList_pic());
                cartGoodsBean.setGoods(goodsBean);
                CartGoodsBean.GoodsDetailBean goodsDetailBean = new CartGoodsBean.GoodsDetailBean();
                goodsDetailBean.setSpecifications_desc(goodsDetail.getGoods_desc());
                goodsDetailBean.setShow_price(price);
                cartGoodsBean.setGoods_detail(goodsDetailBean);
                cartGoods.add(cartGoodsBean);
        }

        // Order matters: the adapter needs cartGoods, setupTypeViews may start the address
        // request, and fillDefaults computes the first totals.
        initRecyclerView();
        setupTypeViews(orderType);
        fillDefaults();
    }


    private void initRecyclerView() {
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter = new ConfirnOrderGoosdsAdapter(cartGoods);
        rv.setAdapter(goodsAdapter);
    }

    /**
     * Maps "0" to normal, "1" to card and "2" to cake; any other id, including null, gives "".
     */
    private String toOrderType(String typeId) {
        String type = "";
        if (TextUtils.equals(typeId, "0")) {//普通
            type = NORMAL_TYPE;
        } else if (TextUtils.equals(typeId, "1")) {//卡券
            type = CARD_TYPE;
        } else if (TextUtils.equals(typeId, "2")) {//蛋糕
            type = CAKE_TYPE;
        }
        return type;
    }


    private void fillDefaults() {
        // The phone field is prefilled only for a logged-in user; card orders validate this field
        // at submit time.
        if (UserUtils.isLoggedIn()) {
            tvByPhone.setText(UserUtils.getUser().getUserinfo().getMobile());
        }
        tvReminder.setText("✲温馨提示：商品一经售出，无质量问题，不退不换！");

        updatePriceDisplay();
    }

    //提交商品列表 查询配送价格
    public void submitGoodsList() {
        // No fee request is made until an address exists.
        if (address == null||goodsDetailId==null)
            return;
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < cartGoods.size(); i++) {
            CartGoodsBean cartGoodsBean = cartGoods.get(i);
            String goodsCount = cartGoodsBean.getNumber();
            String goodsId = cartGoodsBean.getGoods_detail_id();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("goods_detail_id", goodsId);
                jsonObject.put("goods_number", goodsCount);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The body is a JSON array of {goods_detail_id, goods_number} for every line. Until this
        // address's fee arrives, the previous address's fee no longer allows submission.
        canDeliver = false;
        orderPresenter.getShopFee(jsonArray.toString(), address.getId(), goodsTotal + "");
    }



    /**
     * Card orders never add a delivery fee. For other orders, goodsTotal 600 with expressPrice 20
     * gives payPrice 620 on all three price labels.
     */
    private void updatePriceDisplay() {
        calculateGoodsTotal();
        if (orderType.equals(CARD_TYPE)){
            payPrice=goodsTotal;
            tvMustPayPrice.setText(PriceUtils.formatPrice(payPrice) + "点");
            tvGoodsTotalPaice.setText(PriceUtils.formatPrice(goodsTotal) + "点");
            tvPayPrice.setText(PriceUtils.formatPrice(payPrice) + "点");
        }else {
            // Until a valid fee response arrives, the fee label is left unchanged and payPrice
            // equals the goods total.
            if (expressFee != null) {
                tvExpressPrice.setText(PriceUtils.formatPrice(expressPrice) + "点");
                payPrice = goodsTotal + expressPrice;
            }else{
                payPrice = goodsTotal;
            }
            tvMustPayPrice.setText(PriceUtils.formatPrice(payPrice) + "点");
            tvGoodsTotalPaice.setText(PriceUtils.formatPrice(goodsTotal) + "点");
            tvPayPrice.setText(PriceUtils.formatPrice(payPrice) + "点");
        }
    }

    //计算总价
    private void calculateGoodsTotal() {
        // Resets first, so repeated calls never accumulate. Both number and show_price go through
        // Integer.parseInt, which throws NumberFormatException on a non-integer string.
        goodsTotal = 0;
        for (int i=0;i<cartGoods.size();i++){
            CartGoodsBean cartGoodsBean =cartGoods.get(i);
            int count  = Integer.parseInt(cartGoodsBean.getNumber());
            CartGoodsBean.GoodsDetailBean goodsDetailBean =cartGoodsBean.getGoods_detail();
            int price = Integer.parseInt(goodsDetailBean.getShow_price());
            goodsTotal+=count * price;
        }
        // This unit-less text is always overwritten by updatePriceDisplay, which calls this method
        // first.
        tvGoodsTotalPaice.setText(goodsTotal+"");
    }

    //根据不同的类型显示不同的视图
    private void setupTypeViews(String orderType) {
        // Cake orders show the delivery-time row and the address row and request the address list;
        // normal orders differ only by hiding the time row.
        if (orderType.equals(CAKE_TYPE)) {//蛋糕
            rlCommonContent.setVisibility(View.VISIBLE);
            rlByPhone.setVisibility(View.GONE);
            rlByExpress.setVisibility(View.VISIBLE);
            rlTakeTimes.setVisibility(View.VISIBLE);
            rlAddres.setVisibility(View.VISIBLE);
            orderPresenter.getAddressList("1");
        } else if (orderType.equals(NORMAL_TYPE)) {
            rlCommonContent.setVisibility(View.VISIBLE);
            rlByExpress.setVisibility(View.VISIBLE);
            rlAddres.setVisibility(View.VISIBLE);
            rlByPhone.setVisibility(View.GONE);
            rlTakeTimes.setVisibility(View.GONE);
            orderPresenter.getAddressList("1");
        } else if (orderType.equals(CARD_TYPE)) {
            // Card orders hide the address row and request no addresses, so address stays null and
            // the order is created with an empty address id.
            rlCommonContent.setVisibility(View.VISIBLE);
            rlByPhone.setVisibility(View.VISIBLE);
            rlTakeTimes.setVisibility(View.GONE);
            rlByExpress.setVisibility(View.VISIBLE);
            rlAddres.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results show the returned address and request a new fee. Only the new-address
        // result sets hasAddress, because the selector is reachable only when hasAddress is
        // already true.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_ADDRESS_REQUEST) {
                rlEmptyAddress.setVisibility(View.GONE);
                rlHasAddres.setVisibility(View.VISIBLE);
                address = (AddressBean) data.getSerializableExtra("address");
                tvTakeGoodsName.setText(address.getContact_name());
                tvTakeGoodsPhone.setText(address.getContact_mobile());
                tvTakeGoodsAddres.setText(address.getProvince_name()+address.getCity_name()+address.getDistrict_name()+address.getAddress());
                submitGoodsList();
            }
            if (requestCode == NEW_ADDRESS_REQUEST) {
                hasAddress = true;
                rlEmptyAddress.setVisibility(View.GONE);
                rlHasAddres.setVisibility(View.VISIBLE);
                address = (AddressBean) data.getSerializableExtra(NEW_ADDRESS_KEY);
                tvTakeGoodsName.setText(address.getContact_name());
                tvTakeGoodsPhone.setText(address.getContact_mobile());
                tvTakeGoodsAddres.setText(address.getProvince_name()+address.getCity_name()+address.getDistrict_name()+address.getAddress());
                //得到地址之后 提交商品列表 查询价钱
                submitGoodsList();
            }
        }
    }


    @OnClick({R.id.rl_addres, R.id.tv_go_bay, R.id.rl_take_times, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_addres://选择收货地址
                // Without a known address, the row opens the editor flagged as a new address;
                // otherwise it opens the selector and passes the current address.
                if (!hasAddress){
                    Intent intent = new Intent(this,EditAddressActivity.class);
                    intent.putExtra("is_new_address",true);
                    startActivityForResult(intent,NEW_ADDRESS_REQUEST);
                }else{
                    Intent intent = new Intent(this, SelectAddressActivity.class);
                    intent.putExtra("address", address);
                    startActivityForResult(intent, SELECT_ADDRESS_REQUEST);
                }
                break;
            case R.id.rl_take_times://选择配送时间
                rlTakeTimes.setClickable(false);
                // The first tap fetches the dates, and showCakeDates builds the dialog; later taps
                // just show it again.
                if (chooseDateDialog==null){
                    orderPresenter.getShopTime(goodsDetailId);
                }else{
                    chooseDateDialog.show();
                }
                rlTakeTimes.setClickable(true);
                break;
            case R.id.tv_go_bay:
                // Disabled for 2 seconds by GoButtonTimer. Every early return or break below
                // relies on that timer to re-enable the button.
                tvGoBay.setClickable(false);
                goButtonTimer = new GoButtonTimer(2000, 500);
                goButtonTimer.start();
                // The checks run in order: address present, fee accepted for this address, every
                // line deliverable, and, for cake orders, a chosen slot. The first failing check
                // shows its toast and stops.
                if (orderType.equals(CAKE_TYPE) || orderType.equals(NORMAL_TYPE)) {//蛋糕或者普通类型
                    if (address==null){ToastUtils.showShortToast("请选择送货地址"); return;}//判断
                    // canDeliver becomes true only when a fee response other than "-1" arrives.
                    // Changing the address resets it until the new fee arrives, and a 2202 error
                    // resets it through its handler.
                    if (!canDeliver){ToastUtils.showShortToast("请重新选择或修改地址");return;}//判断
                    if (!canDistribute){ToastUtils.showShortToast("地址不支持配送，请更换地址");return;}//判断
                    if (orderType.equals(CAKE_TYPE) && TextUtils.isEmpty(takeTime)) {//如果是蛋糕类型
                        ToastUtils.showShortToast("请选择送货时间");
                        return;
                    }
                    showLoadingDialog("订单提交中...", false);
                    // createOrder gets the JSON, goodsCount, the address id, the three amounts as
                    // strings, and the date and slot. The result comes back through
                    // showStringResult or showCreateOrderError.
                    String orders = buildOrderJson();
                    //提交数据
                    orderPresenter.createOrder(orders, "", goodsCount + "", address.getId(), goodsTotal + "", expressPrice + "", payPrice + "", "", takeDate, takeSlot);
                } else if (orderType.equals(CARD_TYPE)) {
                    // A logged-out user is sent to the login screen and nothing is submitted.
                    if (UserUtils.isLoggedIn()) {
                        String phone = tvByPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showShortToast("请输入手机号码");
                            break;
                        }

                        // Only a minimum length of 11 characters is checked here.
                        if (phone.length() < 11) {
                            ToastUtils.showShortToast("请输入正确的手机号码");
                            break;
                        }
                        showLoadingDialog("订单提交中...", false);
                        String orders = buildOrderJson();
                        //提交数据
                        orderPresenter.createOrder(orders, "", goodsCount + "", "", goodsTotal + "", expressPrice + "", payPrice + "", "", takeDate, takeSlot);
                    } else {
                        //去登录
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * One object per line, {goods_id, goods_detail_id, goods_number, order_price}, where
     * order_price is show_price × number; for example, 150 × 2 gives 300. Integer.valueOf throws
     * on a non-integer string.
     */
    private String buildOrderJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<cartGoods.size();i++){
            CartGoodsBean cartGoodsBean = cartGoods.get(i);
            String goodsCount = cartGoodsBean.getNumber();
            String goodsId = cartGoodsBean.getGoods_detail_id();
            String price = cartGoodsBean.getGoods_detail().getShow_price();
            String parentId = cartGoodsBean.getGoods_id();
            int linePrice = Integer.valueOf(price)*Integer.valueOf(goodsCount);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("goods_id",parentId);
                jsonObject.put("goods_detail_id",goodsId);
                jsonObject.put("goods_number",goodsCount);
                jsonObject.put("order_price",linePrice);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString().trim();
    }



    @Override
    public void showAddresses(List<AddressBean> addressList) {
        // An empty or null list shows the empty-address row. Otherwise the first address becomes
        // the selection and immediately triggers a fee query.
        if (addressList == null || addressList.size() == 0) {
            hasAddress = false;
            rlEmptyAddress.setVisibility(View.VISIBLE);
            rlHasAddres.setVisibility(View.GONE);
        } else {
            hasAddress = true;
            rlEmptyAddress.setVisibility(View.GONE);
            rlHasAddres.setVisibility(View.VISIBLE);
            address = addressList.get(0);
            tvTakeGoodsName.setText(address.getContact_name());
            tvTakeGoodsPhone.setText(address.getContact_mobile());
            tvTakeGoodsAddres.setText(address.getProvince_name()+address.getCity_name()+address.getDistrict_name()+address.getAddress());
            submitGoodsList();
        }
    }

    @Override
    public void showTicketInfo(TicketInfoBean ticketInfo) {
    }

    //获取地址错误 表示没有添加地址
    @Override
    public void showError(int code, String text) {
        // Every error passed here is handled as having no saved address: the empty-address row is
        // shown and the next tap opens the editor.
        rlEmptyAddress.setVisibility(View.VISIBLE);
        rlHasAddres.setVisibility(View.GONE);
        hasAddress = false;
    }

    @Override
    public void showExpressFee(ExpressFee1Bean expressFee) {//配送价格加载成功
        // The fee string must be non-empty; otherwise the else branch blocks submission.
        if (expressFee.getExpressFeel()!=null&&!TextUtils.isEmpty(expressFee.getExpressFeel())){
            canDeliver = true;
            canDistribute = true;
            this.expressFee = expressFee;
            // "-1" blocks submission and zeroes the fee. If no deliverable list accompanies it,
            // every line is marked non-deliverable and the list is redrawn.
            if (TextUtils.equals("-1", this.expressFee.getExpressFeel())){//-1表示不支持配送
                this.canDeliver  = false;
                this.expressPrice = 0;
                if (!(this.expressFee.getCan_delivery_spu()!=null&&this.expressFee.getCan_delivery_spu().size()>=1)){//这里标记为不支持配送
                    for (int i = 0; i<cartGoods.size(); i++){
                        cartGoods.get(i).setCan_distribution(false);
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            }else{
                // A numeric fee such as "12" becomes expressPrice 12 and is added to payPrice by
                // updatePriceDisplay; a non-numeric string makes parseInt throw.
                expressPrice = Integer.parseInt(this.expressFee.getExpressFeel());
            }
            // Each line is checked against the deliverable goods ids. One missing id blocks
            // submission through canDistribute. When the list is null or empty, canDistribute
            // stays true, whatever an earlier address's list gave.
            if (this.expressFee.getCan_delivery_spu()!=null&&this.expressFee.getCan_delivery_spu().size()>0){
               //支持配送的商品列表判断
                List<String> can_delivery_spu = this.expressFee.getCan_delivery_spu();
                canDistribute = true;
                for (int i = 0; i<cartGoods.size(); i++){
                    if (!can_delivery_spu.contains(cartGoods.get(i).getGoods_id())){
                        cartGoods.get(i).setCan_distribution(false);
                        canDistribute = false;
                    }else{
                        cartGoods.get(i).setCan_distribution(true);
                    }
                }
                goodsAdapter.notifyDataSetChanged();
            }
            // Called for both the "-1" case and a numeric fee, so the labels always reflect the
            // latest response.
            updatePriceDisplay();
        }else{
            // An empty fee string blocks submission until a later response succeeds.
            canDeliver = false;
            ToastUtils.showShortToast("邮费信息错误");
        }
    }

    @Override
    public void showExpressFeeError(int code, String text) {
        // Every fee error blocks submission. Code 2202 shows a dialog whose negative button closes
        // the screen and whose positive button leaves the user here to change the address; other
        // codes show the message as a toast.
        canDeliver = false;
        if (code == 2202) {
            DialogText bean = new DialogText();
            bean.setPositive("确定");
            bean.setNegative("放弃");
            bean.setBody(text);
            ConfirmDialog2 dialogShort = new ConfirmDialog2(context, bean,true);
            dialogShort.setDialogListener(new BaseDialog.DialogListener() {
                @Override
                public void onNegative() {
                    finish();
                }

                @Override
                public void onPositive() {
                }
            });
            dialogShort.show();
        } else {
            ToastUtils.showShortToast(text);
        }
    }

    @Override
    public void showCakeDates(final List<CakeDateBean> dates) {//加载配送时间
        // Makes the time row tappable again after the date response arrives.
        rlTakeTimes.setClickable(true);
        // An empty date list, or a first date with no time slots, leaves chooseDateDialog null, so
        // the next tap fetches the dates again.
        if (dates.size() < 1 || dates.get(0).getTimes() == null || dates.get(0).getTimes().size() < 1) {//表示该项目没有配送时间
            ToastUtils.showShortToast("获取配送时间失败请重试");
            return;
        }
        chooseDateDialog = new ChooseDateDialog(this, dates);
        chooseDateDialog.show();
        // The listener stores date and slot separately for createOrder and their concatenation for
        // the cake-order check.
        chooseDateDialog.setOnSelectedListener(new ChooseDateDialog.OnDateTimeSelectedListener() {
            @Override
            public void onSelected(String date,String slot) {
                takeSlot = slot;
                takeDate = date;
                takeTime = date+slot;
                tvChoosedTime.setText(date+" "+slot);
            }
        });
    }



    @Override
    public void showTicketOrderResult(BaseBean<String> body) {
    }

    @Override
    public void showCreateOrderError(int code, String text) {
        // Forwarded so that order-creation errors get the same 2304 handling and the loading
        // dialog is dismissed.
        showTicketOrderError(code, text);
    }

    @Override
    public void showTicketInfoError(int code, String text) {

    }

    @Override
    public void showCakeDatesError(int code, String text) {
        rlTakeTimes.setClickable(true);
        ToastUtils.showShortToast("获取配送时间失败请重试");
    }

    @Override
    public void showStringResult(BaseBean<String> body) {
        dismissLoading();
        // The returned data is the order id; payPrice, sourceId and orderType go with it. Calling
        // finish stops the back button from returning to this confirmed form.
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderId", body.getData());
        intent.putExtra("payPrice", payPrice + "");
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("orderType", orderType);
        startActivity(intent);
        finish();
    }

    @Override
    public void showTicketOrderError(int code, String text) {
        dismissLoading();
        // Code 2304 shows a dialog whose positive button opens the order list and whose negative
        // button closes this screen; other codes show the message as a toast.
        if (code == 2304) {
            DialogText bean = new DialogText();
            bean.setPositive("去支付");
            bean.setNegative("取消");
            bean.setBody(text);
            ConfirmDialog2 dialog = new ConfirmDialog2(context, bean,false);
            dialog.setDialogListener(new BaseDialog.DialogListener() {
                @Override
                public void onNegative() {
                    finish();
                }

                @Override
                public void onPositive() {
                    Intent intent = new Intent(ConfirmOrder2Activity.this, OrderListActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            dialog.show();
        } else {
            ToastUtils.showShortToast(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * 计时器（2秒计时 0.5秒每次 返回）
     */
    class GoButtonTimer extends CountDownTimer {
        public GoButtonTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            // onTick does nothing, so the button comes back only when the full 2 seconds have
            // passed.
            tvGoBay.setClickable(true);
        }
    }
}
