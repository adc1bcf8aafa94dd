/*
 * Binds consumption records as the paid points and the payment time, shortening that time from a
 * seconds pattern to a minutes pattern.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.ConsumeRecordBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ConsumeRecordAdapter extends BaseQuickAdapter {

    public ConsumeRecordAdapter(@Nullable List data) {
        super(R.layout.item_consume_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (ConsumeRecordBean) item);
    }

    protected void bindRecord(final BaseViewHolder helper, final ConsumeRecordBean item) {

        helper.setText(R.id.tv_money, item.getPay_point())
                .setText(R.id.tv_date, formatPayTime(item.getPay_time()));
    }

    /**
     * Parses with yyyy-MM-dd HH:mm:ss and reformats with yyyy-MM-dd HH:mm, so only the seconds are
     * dropped. A string that fails to parse logs the stack trace and returns null, which is then
     * set as the row's date text.
     */
    private String formatPayTime(String serviceTime) {
        SimpleDateFormat oriFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String result = null;
        try {
            result = newFormat.format(oriFormat.parse(serviceTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

}
