/*
 * Lists recharge records, one row each, showing the recharged points and the recharge time cut
 * down to minutes by formatTime.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.RechargeRecordBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {

    public RechargeRecordAdapter(@Nullable List<RechargeRecordBean> data) {
        super(R.layout.item_consume_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {

        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, RechargeRecordBean item) {
        helper.setText(R.id.tv_money, item.getRecharge_point())
                .setText(R.id.tv_date, formatTime(item.getRecharge_time()));
    }

    /**
     * Parses the time as yyyy-MM-dd HH:mm:ss and prints it back as yyyy-MM-dd HH:mm, dropping the
     * seconds. Text that doesn't begin with that pattern makes parse throw a ParseException, which
     * is caught here, so the row gets a null time. Both formatters are built anew on each call.
     */
    private String formatTime(String recharge_time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String result = null;
        try {
            Date date = inputFormat.parse(recharge_time);
            result = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
