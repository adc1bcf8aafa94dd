/*
 * Lets the user pick one card from a list that a RechargePresenter loads for the order id in the
 * launching intent, then opens RechargeCardActivity for that card's number. Selection lives in
 * each AvailableCardsBean's checked flag inside cards, mirrored by selectedCard and by the
 * adapter's colour flag. Tapping an unchecked row unchecks every other row first. When the
 * recharge screen returns, the list is reloaded and the selection reset. The presenter reports
 * back through showAvailableCards and showError.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.ChooseCardRechargeAdapter;
import com.galravik.xfuli.bean.AvailableCardsBean;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.RechargePresenter;
import com.galravik.xfuli.ui.activity.contract.AvailableCardsView;
import com.galravik.xfuli.utils.ToastUtils;

import java.util.List;

public class ChooseCardRechargeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, AvailableCardsView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_go_recharge)
    TextView tvGoRecharge;
    private Context context;
    private ChooseCardRechargeAdapter adapter;
    private List<AvailableCardsBean> cards;
    /**
     * The card currently chosen, or null. The recharge button refuses with a toast while it is
     * null.
     */
    private AvailableCardsBean selectedCard;
    /**
     * Matched in onActivityResult to recognise the return from the recharge screen.
     */
    private int rechargeRequestCode = 1002;
    /**
     * Replaced in initViews by the order_id extra, which becomes null when the intent lacks that
     * extra.
     */
    private String orderId = "";

    @Override
    protected BasePresenter createPresenter() {
        // createPresenter returns the same RechargePresenter that rechargePresenter holds. loadCards
        // calls it through rechargePresenter.
        return createAvailableCardsPresenter();
    }

    /**
     * loadCards dereferences this, so createAvailableCardsPresenter must have run before initViews
     * reaches loadCards.
     */
    private RechargePresenter rechargePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_card_recharge;
    }
    protected RechargePresenter createAvailableCardsPresenter() {
        rechargePresenter = new RechargePresenter();
        return rechargePresenter;
    }

    @Override
    protected void initViews() {
        context = ChooseCardRechargeActivity.this;
        titleName.setText("福利卡充值");
        orderId = getIntent().getStringExtra("order_id");
        clearSelection();
        initRecyclerView();
        loadCards();
    }

    private void initRecyclerView() {
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // cards has not been set at this point, so rows arrive later through showAvailableCards.
        adapter = new ChooseCardRechargeAdapter(R.layout.item_pay_available_cards, cards);
        adapter.setOnItemChildClickListener(this);
        rv.setAdapter(adapter);
    }

    private void loadCards() {
        // Resetting before each request means a reload never keeps a card chosen from the old
        // list.
        selectedCard = null;
        adapter.setColorActive(false);
        rechargePresenter.loadAvailableCards(orderId);
    }


    @OnClick({R.id.title_back, R.id.tv_go_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_go_recharge:
                if (selectedCard != null) {
                    Intent intent = new Intent(ChooseCardRechargeActivity.this, RechargeCardActivity.class);
                    intent.putExtra("card_num", selectedCard.getCardno());
                    intent.putExtra("from_card_info", false);
                    // Started for a result so that onActivityResult can refresh the list when the
                    // recharge screen closes.
                    startActivityForResult(intent, rechargeRequestCode);
                } else {
                    ToastUtils.showShortToast("请选择要充值的卡");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads even when the recharge screen is
        // cancelled.
        if (requestCode == rechargeRequestCode) {
            loadCards();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The card is read from the adapter's data, but the flag is written through cards. Both
        // must be the same list, as showAvailableCards arranges.
        AvailableCardsBean card = (AvailableCardsBean) adapter.getData().get(position);
        if (card.isChecked()) {//之前已经选中了
            selectedCard = null;
            this.cards.get(position).setChecked(false);
            this.adapter.setColorActive(false);
        } else {//之前未被选中
            // Example: with row 1 checked, tapping row 2 unchecks row 1 here, then checks row 2
            // and makes it selectedCard.
            clearSelection();
            selectedCard = card;
            this.cards.get(position).setChecked(true);
            this.adapter.setColorActive(true);
        }
        // A full refresh redraws both the previously checked row and the newly checked one.
        this.adapter.notifyDataSetChanged();
    }

    private void clearSelection() {
        if (this.cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                cards.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void showAvailableCards(List<AvailableCardsBean> cards) {
        // The same list object goes to the adapter, so position-based updates in onItemChildClick
        // reach the rows on screen.
        this.cards = cards;
        this.adapter.setNewData(this.cards);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }
}
