/*
 * Binds logistics tracking rows: the time and content text, plus a dot that is red on the first
 * row and grey on every other row.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.LogisticsBean;

import java.util.List;

public class LogisticsListAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean item) {
        convertInformation(helper, item);
    }

    public LogisticsListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertInformation(BaseViewHolder helper, LogisticsBean item) {
        // This is the adapter position, so a holder not yet laid out gets -1 (NO_POSITION) and the
        // grey dot.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_times, item.getDatetime_formatted())
                .setText(R.id.tv_info, item.getContent());
        // Only the entry at index 0 of the data gets the red dot, whatever order the data arrives
        // in.
        if(position == 0){
            helper.setImageResource(R.id.iv_middle_point , R.drawable.logistics_red);
        }else{
            helper.setImageResource(R.id.iv_middle_point , R.drawable.logistics_gary);
        }
    }
}
