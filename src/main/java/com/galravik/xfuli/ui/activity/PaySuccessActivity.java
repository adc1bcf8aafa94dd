/*
 * Shows the amount paid for an order and offers two ways to leave: a link to the order detail
 * screen that carries the same order id and price, and a five-tab bottom bar that hands off to
 * MainActivity. initViews reads the intent extras into orderId and payPrice, shows the price and
 * builds the bar. A tap on any tab posts a tab-switch StateBean on the default EventBus, opens
 * MainActivity and closes this screen.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.bean.StateBean;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_goto_detail)
    TextView tvGotoDetail;
    /**
     * Stays empty unless the caller passes an orderId extra, and is passed unchanged to
     * OrderDetailActivity.
     */
    private String orderId = "";
    private String payPrice = "0";//点数

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViews() {
        titleName.setText("订单支付");
        // payPrice is read only when orderId is present; without that extra the defaults give an
        // empty order id and a shown price of "0点".
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            payPrice = getIntent().getStringExtra("payPrice");
        }
        // The unit is appended to the raw string, so an extra of "120" displays as "120点".
        tvPayPrice.setText(payPrice + "点");
        initBottomNavigation();
    }

    @OnClick({R.id.title_back, R.id.tv_goto_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_goto_detail:
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("payPrice", payPrice);
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化底部导航栏
     */
    private void initBottomNavigation() {

        BottomNavigationItem item = new BottomNavigationItem(R.drawable.icon_home_default, getResources().getString(R.string.home_home));
        item.setInactiveIcon(getResources().getDrawable(R.drawable.icon_home_default));

        BottomNavigationItem item2 = new BottomNavigationItem(R.drawable.icon_shangpin_default, getResources().getString(R.string.home_list));
        item2.setInactiveIcon(getResources().getDrawable(R.drawable.icon_shangpin_default));

        BottomNavigationItem item3 = new BottomNavigationItem(R.drawable.icon_cart_default, getResources().getString(R.string.home_cart));
        item3.setInactiveIcon(getResources().getDrawable(R.drawable.icon_cart_default));

        BottomNavigationItem item4 = new BottomNavigationItem(R.drawable.icon_wallet_default, getResources().getString(R.string.home_wallet));
        item4.setInactiveIcon(getResources().getDrawable(R.drawable.icon_wallet_default));

        BottomNavigationItem item5 = new BottomNavigationItem(R.drawable.icon_my_default, getResources().getString(R.string.home_mine));
        item5.setInactiveIcon(getResources().getDrawable(R.drawable.icon_my_default));

        bottomNavigationBar.addItem(item)
                .addItem(item2)
                .addItem(item3)
                .addItem(item4)
                .addItem(item5)
                .initialise();

        // Index 2 is the third item added (item3). It is selected before the listener is attached,
        // so this first highlight does not call onTabSelected and leave the screen.
        bottomNavigationBar.selectTab(2);

        bottomNavigationBar.setTabSelectedListener(this);

    }

    @Override
    public void onTabSelected(int position) {
        // The position is the tab's index in the order added above, 0 to 4. finish removes this
        // screen, so back from MainActivity does not return here.
        EventBus.getDefault().post(new StateBean(MainActivity.STATE_TAB_SWITCH, position));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {
        // Tapping the tab that is already highlighted (index 2 at first) navigates the same way as
        // a new selection.
        EventBus.getDefault().post(new StateBean(MainActivity.STATE_TAB_SWITCH, position));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
