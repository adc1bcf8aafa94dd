/*
 * Lets the user pay an order with one to five prepaid cards after agreeing to the pay rules.
 * initViews reads the order from the intent and asks the presenter for cards, and showAvailable
 * fills the allowed and disabled lists. The pay tap and the password callback share payStep,
 * selectedCards and password. For orders from a channel of type "2" that are not tickets, both
 * steps first ask the server whether the order is payable, and showPayableResult then continues by
 * step. Success posts EventBus events, opens the success screen and finishes; payStatus drives the
 * back-key behaviour.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.AvailableCardAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.PaymentPresenter;
import com.galravik.xfuli.bean.AvailableCardsBean;
import com.galravik.xfuli.bean.AvailableResult;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.ui.activity.contract.CouponView;
import com.galravik.xfuli.ui.fragment.CardListFragment;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.view.PayPasswordDialog;
import com.galravik.xfuli.view.dialog.BaseDialog.DialogListener;
import com.galravik.xfuli.view.dialog.ConfirmDialog2;
import com.galravik.xfuli.view.dialog.MessageDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view callback, the card adapters' child-click listener and the
 * password dialog's listener, so all replies come back into this one object.
 */
public class PayOrderActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, CouponView, PayPasswordDialog.PayPasswordListener {
    /**
     * Codes posted inside a StateBean over EventBus: 206 when the order is closed after a payable
     * check error, 207 after a successful payment.
     */
    public static final int STATE_ORDER_CLOSE = 206;
    public static final int STATE_PAY_SUCCESS = 207;

    /**
     * Same instance that createPresenter hands to the base class, kept here with its concrete type
     * so the payment calls can be made.
     */
    private PaymentPresenter payPresenter;
    /**
     * Set to this in initViews; the dialogs and intents built later rely on it.
     */
    private Context context;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.iv_rule_choosed_state)
    CheckBox checkBox;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rl_disabled_card)
    RelativeLayout rlDisableCard;
    @BindView(R.id.rv_disable_card)
    RecyclerView rvDisable;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.tv_bind_card)
    TextView tvBindCard;
    @BindView(R.id.tv_go_recharge)
    TextView tvGoRecharge;
    @BindView(R.id.tv_empty_cards)
    TextView tvEmptyCards;

    private String orderId;
    private String payPrice;
    /**
     * Null until showAvailable receives a result, so every reader checks for null or an empty list
     * first.
     */
    private List<AvailableCardsBean> allowedCards;
    private List<AvailableCardsBean> disabledCards;
    /**
     * A snapshot of the checked allowed cards, taken on the pay tap; the balance check and the
     * card-number string both read it.
     */
    private List<AvailableCardsBean> selectedCards;
    private AvailableCardAdapter allowedAdapter;
    private AvailableCardAdapter disabledAdapter;
    private PayPasswordDialog passwordDialog;
    private PayCountDown countDownTimer;
    /**
     * Mirrors the rule checkbox; onItemChildClick refuses any selection while it is false.
     */
    private boolean ruleAgreed = false;
    /**
     * 1 while unpaid and 0 after a successful payment; onKeyDown intercepts the back key only in
     * state 1.
     */
    private int payStatus = 1;
    /**
     * Both request codes lead to the same card reload in onActivityResult.
     */
    private int REQUEST_BIND_CARD = 1001;
    private int REQUEST_RECHARGE = 1002;
    /**
     * showPayableResult reads this to decide whether a loadPayable reply resumes the local checks
     * or sends the pay call.
     */
    private int payStep = 0; //支付步骤 0 检测 1 支付
    private String sourceId = ""; //来源
    private String orderType = ""; //订单类型
    /**
     * Kept so the pay call made from showPayableResult at step 1 can reuse the entered password.
     */
    private String password;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates so that the payPresenter field is assigned before any view callback can
        // arrive.
        return createPayPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    protected PaymentPresenter createPayPresenter() {
        payPresenter = new PaymentPresenter();
        return payPresenter;
    }

    @Override
    protected void initViews() {
        context = this;
        titleName.setText("支付订单");
        // The intent extras are read once here; orderId and payPrice are later forwarded to the
        // success and order-detail screens.
        orderId = getIntent().getStringExtra("orderId");
        payPrice = getIntent().getStringExtra("payPrice");
        orderType = getIntent().getStringExtra("orderType");
        if (getIntent().hasExtra("sourceId")) {
            // When the extra is absent, sourceId stays empty, and the empty check in both pay
            // branches then skips the payable check.
            sourceId = getIntent().getStringExtra("sourceId");
        }
        tvPayPrice.setText(PriceUtils.formatPrice(payPrice) + "点");
        initAdapters();
        loadAvailableCards();
    }

    /**
     * Both adapters start on the still-null lists and get real data through setNewData in
     * showAvailable.
     */
    private void initAdapters() {
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, both lists scroll together with the surrounding
        // NestedScrollView instead of on their own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        allowedAdapter = new AvailableCardAdapter(R.layout.item_pay_available_cards, allowedCards);
        allowedAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(allowedAdapter);
        rvDisable.setHasFixedSize(true);
        rvDisable.setNestedScrollingEnabled(false);
        rvDisable.setLayoutManager(new LinearLayoutManager(context));
        disabledAdapter = new AvailableCardAdapter(R.layout.item_pay_available_cards, disabledCards);
        disabledAdapter.setOnItemChildClickListener(this);
        rvDisable.setAdapter(disabledAdapter);
        // Withdrawing agreement unchecks every allowed card, so no selection survives without
        // agreement; the reset runs only when at least one card is checked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ruleAgreed = true;
                } else {
                    ruleAgreed = false;
                    selectedCards = allowedAdapter.getCheckedCards();
                    if (selectedCards != null && selectedCards.size() > 0) {
                        selectedCards.clear();
                        for (int i = 0; i < allowedCards.size(); i++) {
                            allowedCards.get(i).setChecked(false);
                        }
                        allowedAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void loadAvailableCards() {
        payPresenter.loadAvailableCards(orderId);
    }

    @OnClick({R.id.title_back, R.id.tv_go_pay, R.id.tv_rule, R.id.tv_bind_card, R.id.tv_go_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                showExitDialog();
                break;
            case R.id.tv_go_pay:
                // Takes the selection at tap time; cards toggled afterwards are not seen until the
                // next tap.
                selectedCards = allowedAdapter.getCheckedCards();
                // The button stays unclickable until PayCountDown ends 2000 ms later; its 500 ms
                // ticks do nothing.
                tvGoPay.setClickable(false);
                countDownTimer = new PayCountDown(2000, 500);
                countDownTimer.start();
                // Resetting to step 0 makes a payable reply resume the local checks in startPay
                // rather than send the pay call.
                payStep = 0;
                // Pays straight through the local checks when there is no source, the source
                // channel is not type "2", or the order is a ticket. For example, sourceId "12"
                // matching a type-"2" channel with orderType "goods" goes to loadPayable first.
                if (TextUtils.isEmpty(sourceId) || !isSpecialCanal(sourceId) || orderType.equals("ticket")) {
                    startPay();
                } else {
                    payPresenter.loadPayable(orderId);
                }
                break;
            case R.id.tv_rule:
                Intent ruleIntent = new Intent(this, WebViewActivity.class);
                ruleIntent.putExtra("url", com.galravik.xfuli.AppConstants.URL_H5_SINGLE);
                startActivity(ruleIntent);
                break;
            case R.id.tv_bind_card:
                Intent bindIntent = new Intent(this, BindNewCardActivity.class);
                startActivityForResult(bindIntent, REQUEST_BIND_CARD);
                break;
            case R.id.tv_go_recharge:
                Intent rechargeIntent = new Intent(this, ChooseCardRechargeActivity.class);
                rechargeIntent.putExtra("order_id", orderId);
                startActivityForResult(rechargeIntent, REQUEST_RECHARGE);
                break;
        }
    }

    // Re-enables the pay button when the countdown ends, to block repeated taps
    class PayCountDown extends CountDownTimer {
        public PayCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGoPay.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Looks up sourceId in the channel list cached under "canal_list" and compares ids as strings.
     * If several entries match, the last one decides; with no cached list or no match, the result
     * is false.
     */
    private boolean isSpecialCanal(String sourceId) {
        boolean isSpecial = false;
        List<GoodsCanalBean> canalList = (List<GoodsCanalBean>) PreferenceUtils.getInstance().getObject("canal_list");
        if (canalList != null) {
            for (int i = 0; i < canalList.size(); i++) {
                GoodsCanalBean bean = canalList.get(i);
                if (TextUtils.equals(String.valueOf(bean.getId()), sourceId)) {
                    isSpecial = bean.getType().equals("2");
                }
            }
        }
        return isSpecial;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on return from binding or recharging whatever the resultCode, so a new card or
        // balance shows up even if the user backed out.
        if (requestCode == REQUEST_BIND_CARD || requestCode == REQUEST_RECHARGE) {
            loadAvailableCards();
        }
    }

    /**
     * Guards run in a fixed order (cards exist, a card is chosen, the balance covers the price, a
     * pay password is set) and the first failure stops with its own dialog or toast. Only when all
     * pass does the password dialog open; its callback continues the payment.
     */
    private void startPay() {
        if (allowedCards == null || allowedCards.size() < 1) {
            showBindCardDialog();
            return;
        }
        if (selectedCards == null || selectedCards.size() < 1) {
            ToastUtils.showShortToast("请选择支付方式");
            return;
        }
        if (!isBalanceEnough()) {
            showBalanceDialog(selectedCards.get(0));
            return;
        }
        if (UserUtils.hasPayPassword()) {
            passwordDialog = new PayPasswordDialog(context);
            passwordDialog.setListener(PayOrderActivity.this);
            passwordDialog.show();
        } else {
            ToastUtils.showShortToast("您还没有设置密码");
            openPasswordSetting();
        }
    }

    /**
     * Sums the selected balances as doubles and compares the sum with payPrice, with equality
     * counting as enough. Example: "30.5" + "20" = 50.5 against "50" passes, while "49.99" against
     * "50" fails. A non-numeric string throws NumberFormatException.
     */
    private boolean isBalanceEnough() {
        double balances = 0;
        for (AvailableCardsBean card : selectedCards) {
            balances += Double.valueOf(card.getBalance());
        }
        return !(balances < Double.valueOf(payPrice));
    }

    /**
     * The positive button opens recharge with the order id under REQUEST_RECHARGE, so returning
     * reloads the cards; the negative button only closes the dialog.
     */
    public void showBalanceDialog(final AvailableCardsBean card) {
        DialogText content = new DialogText();
        content.setPositive("去充值");
        content.setNegative("确定");
        content.setBody("卡余额不足，请重新选择卡或者去充值");
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(this, content, true);
        confirmDialog.setListener(new DialogListener() {
            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(PayOrderActivity.this, ChooseCardRechargeActivity.class);
                intent.putExtra("order_id", orderId);
                startActivityForResult(intent, REQUEST_RECHARGE);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showAvailable(AvailableResult result) {
        if (result != null && result.getNoallow().size() > 0) {
            rlDisableCard.setVisibility(View.VISIBLE);
            disabledCards = result.getNoallow();
            // The two lists share one adapter class and are told apart by mode: 2 for disabled
            // cards here and 1 for allowed ones below.
            disabledAdapter.setMode(2);
            disabledAdapter.setNewData(disabledCards);
        }
        if (result == null || result.getAllow().size() == 0) {
            tvEmptyCards.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvEmptyCards.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            allowedCards = result.getAllow();
            allowedAdapter.setNewData(allowedCards);
            if (allowedCards.size() > 0) {
                allowedAdapter.setMode(1);
            }
        }

    }

    /**
     * Opened by startPay when no allowed card exists; binding a card returns under
     * REQUEST_BIND_CARD and triggers a reload.
     */
    private void showBindCardDialog() {
        DialogText content = new DialogText();
        content.setPositive("去绑定");
        content.setNegative("暂不绑定");
        content.setBody("没有可支付的卡");
        MessageDialog messageDialog = new MessageDialog(context, content, true);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setListener(new DialogListener() {
            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(PayOrderActivity.this, BindNewCardActivity.class);
                startActivityForResult(intent, REQUEST_BIND_CARD);
            }
        });
        messageDialog.show();
    }

    /**
     * Started without a result code, so returning from it does not reload the cards.
     */
    private void openPasswordSetting() {
        Intent intent = new Intent(PayOrderActivity.this, ManagePasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Payment success. payStatus drops to 0 so the back key falls through to the default handling.
     * Three events are posted (the order id, STATE_PAY_SUCCESS and the card-list refresh state)
     * before the success screen opens and this page finishes.
     */
    @Override
    public void showStringResult(BaseBean<String> baseString) {
        dismissLoading();
        payStatus = 0;
        EventBus.getDefault().post(orderId);
        EventBus.getDefault().post(new StateBean(STATE_PAY_SUCCESS));
        EventBus.getDefault().post(new StateBean(CardListFragment.CARD_REFRESH_STATE));
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payPrice", payPrice);
        startActivity(intent);
        finish();
    }

    @Override
    public void showPayError(int code, String msg) {
        dismissLoading();
        // Code 2201 offers to re-enter, which runs the whole startPay check chain again and
        // reopens the password dialog, or to reset the password. Any other code shows the message
        // and closes the password dialog if it is still open.
        if (code == 2201) {
            DialogText content = new DialogText();
            content.setPositive("重新输入");
            content.setNegative("忘记密码");
            content.setBody("支付密码错误");
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(context, content, true);
            confirmDialog.setListener(new DialogListener() {
                @Override
                public void onNegativeClick() {
                    openPasswordSetting();
                }

                @Override
                public void onPositiveClick() {
                    startPay();
                }
            });
            confirmDialog.show();
        } else {
            ToastUtils.showShortToast(msg);
            if (passwordDialog != null && passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
        }
    }

    /**
     * payStep tells which call asked: 0 from the pay tap continues with the local checks, and 1
     * from onPasswordComplete pays with the password stored there.
     */
    @Override
    public void showPayableResult(BaseBean<String> baseString) {
        if (payStep == 0) {
            startPay();
        } else {
            payPresenter.pay(orderId, joinCardNumbers(), password);
            showLoading(false);
        }
    }

    /**
     * Joins the selected card numbers with commas and no trailing separator, e.g. cards "A1" and
     * "B2" give "A1,B2"; an empty selection gives an empty string.
     */
    private String joinCardNumbers() {
        String cardNumbers = "";
        for (int i = 0; i < selectedCards.size(); i++) {
            AvailableCardsBean card = selectedCards.get(i);
            if (i == 0) {
                cardNumbers += card.getCardno();
            } else {
                cardNumbers += "," + card.getCardno();
            }
        }
        return cardNumbers;
    }

    @Override
    public void showPayableError(int code, String msg) {
        dismissLoading();
        ToastUtils.showShortToast(msg);
        // Codes 102, 103 and 104 leave the page open after the toast; any other code posts
        // STATE_ORDER_CLOSE and finishes.
        if (code != 102 && code != 103 && code != 104) {
            EventBus.getDefault().post(new StateBean(STATE_ORDER_CLOSE));
            finish();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Selecting needs prior agreement; the checkbox listener clears all selections when
        // agreement is withdrawn.
        if (!ruleAgreed) {
            ToastUtils.showShortToast("请先阅读并同意支付规则");
            return;
        }
        AvailableCardsBean selectedCard = (AvailableCardsBean) adapter.getData().get(position);
        if (selectedCard.isChecked()) {
            allowedCards.get(position).setChecked(false);
        } else {
            // Adding is allowed only while fewer than five cards are checked, so a fifth card can
            // be checked and a sixth is refused; unchecking is always allowed.
            if (allowedAdapter.getCheckedCards().size() < 5) {
                allowedCards.get(position).setChecked(true);
            } else {
                ToastUtils.showShortToast("最多只能选5张卡哦");
            }
        }
        allowedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPasswordComplete(String password) {
        // Step 1 makes a payable reply send the pay call instead of re-running the checks. The
        // branch condition matches the pay tap's, so the same orders take the server check.
        payStep = 1;
        if (TextUtils.isEmpty(sourceId) || !isSpecialCanal(sourceId) || orderType.equals("ticket")) {
            payPresenter.pay(orderId, joinCardNumbers(), password);
            showLoading(false);
        } else {
            payPresenter.loadPayable(orderId);
        }
        passwordDialog.dismiss();
        // Stored for showPayableResult, which sends the pay call at step 1 with this password.
        this.password = password;
    }

    @Override
    public void onForgetPassword() {
        passwordDialog.dismiss();
        openPasswordSetting();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While unpaid, the key is not passed to the superclass, so the default back
                // handling does not start and the exit dialog decides what happens.
                if (payStatus == 1) {
                    showExitDialog();
                    res = false;
                } else {
                    res = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                res = super.onKeyDown(keyCode, event);
                break;
        }
        return res;
    }

    private void showExitDialog() {
        // Without allowed cards, the negative button just finishes and the positive opens the
        // order detail. With cards, the negative opens the order detail and the positive re-enters
        // startPay to continue paying.
        if (allowedCards == null || allowedCards.size() < 1) {
            DialogText content = new DialogText();
            content.setPositive("确定");
            content.setNegative("确定");
            content.setBody("确定要退出吗？");
            MessageDialog messageDialog = new MessageDialog(context, content, false);
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setListener(new DialogListener() {
                @Override
                public void onNegativeClick() {
                    finish();
                }

                @Override
                public void onPositiveClick() {
                    Intent intent = new Intent(PayOrderActivity.this.context, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("payPrice", payPrice);
                    PayOrderActivity.this.startActivity(intent);
                    PayOrderActivity.this.finish();
                }
            });
            messageDialog.show();

        } else {
            DialogText content = new DialogText();
            content.setPositive("输入密码");
            content.setNegative("确定");
            content.setBody("确定要退出吗？");
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(context, content, false);
            confirmDialog.setListener(new DialogListener() {
                @Override
                public void onNegativeClick() {
                    Intent intent = new Intent(PayOrderActivity.this.context, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("payPrice", payPrice);
                    PayOrderActivity.this.startActivity(intent);
                    PayOrderActivity.this.finish();
                }

                @Override
                public void onPositiveClick() {
                    startPay();
                }
            });
            confirmDialog.show();

        }
    }
}
