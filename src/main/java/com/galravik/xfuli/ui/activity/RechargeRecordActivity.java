/*
 * Lists a card's recharge records one page at a time and leaves paging and list display to
 * BaseListActivity. initParams reads the card number and creates the presenter with this screen as
 * its view. loadData then asks that presenter for the current page.
 */
package com.galravik.xfuli.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.adapter.RechargeRecordAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.RechargeRecordPresenter;
import com.galravik.xfuli.bean.RechargeRecordBean;

import java.util.List;

public class RechargeRecordActivity extends BaseListActivity<RechargeRecordBean> {
    private String cardNum="";
    public static final String EXTRA_CARD_NUM = "card_num";
    private RechargeRecordPresenter recordPresenter;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initParams() {
        cardNum=getIntent().getStringExtra(EXTRA_CARD_NUM);
        titleName.setText("充值记录");
        recordPresenter=new RechargeRecordPresenter(this);
    }

    @Override
    public BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> createAdapter(List<RechargeRecordBean> data) {
        return new RechargeRecordAdapter(data);
    }

    @Override
    public void loadData() {
        // pageIndex and PAGE_SIZE come from BaseListActivity, and recordPresenter must already
        // exist, so initParams has to run before the first loadData.
        recordPresenter.loadRecords(cardNum,pageIndex,PAGE_SIZE);
    }
}
