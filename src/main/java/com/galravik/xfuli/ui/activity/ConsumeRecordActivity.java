/*
 * Shows the consume records for one card as a paged list. The card number comes from the
 * EXTRA_CARD_NUM extra. BaseListActivity drives paging and calls loadData with its pageIndex and
 * PAGE_SIZE, and the request goes through a ConsumeRecordPresenter built in initParams.
 */
package com.galravik.xfuli.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.adapter.ConsumeRecordAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.ConsumeRecordPresenter;
import com.galravik.xfuli.bean.ConsumeRecordBean;

import java.util.List;

public class ConsumeRecordActivity extends BaseListActivity<ConsumeRecordBean> {

  /**
   * Intent extra key the caller must use to pass the card number.
   */
  public static final String EXTRA_CARD_NUM = "card_num";

  private ConsumeRecordPresenter recordPresenter;

  private String cardNum = "";

  @Override protected void initParams() {
    // Overwrites the "" default, and becomes null if the caller sent no extra.
    cardNum = getIntent().getStringExtra(EXTRA_CARD_NUM);
    titleName.setText("消费记录");
    recordPresenter = new ConsumeRecordPresenter(this);
  }

  /**
   * Returns null on purpose. Requests go through recordPresenter, which initParams creates.
   */
  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override public BaseQuickAdapter<ConsumeRecordBean, BaseViewHolder> createAdapter(List<ConsumeRecordBean> datas) {
    // Each page's list is wrapped in a ConsumeRecordAdapter for the base list.
    return new ConsumeRecordAdapter(datas);
  }

  @Override public void loadData() {
    // Depends on initParams having run first, because recordPresenter is created there.
    recordPresenter.getConsumeRecords(cardNum, pageIndex, PAGE_SIZE);
  }
}
