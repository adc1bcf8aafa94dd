/*
 * Binds hot-city names as plain text rows and sets margins on each row's container from dp values
 * converted for the current screen density.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.ViewUtils;

import java.util.List;

public class CityHotAdapter extends BaseQuickAdapter {

    public CityHotAdapter(@Nullable List data) {
        super(R.layout.index_item_city_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCity(helper, (String) item);
    }

    protected void bindCity(final BaseViewHolder helper, final String item) {
        // Layout position is read to tell the first cell of each group of four (positions 0, 4, 8
        // …) from the rest. Both cases pass 0, 10dp, 5dp and 0 to ViewUtils.setMargins, so every
        // cell gets the same margins.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_hot_city, item);
        LinearLayout cityRoot = helper.getView(R.id.ll_hot_city);

        if (position%4 == 0){
            ViewUtils.setMargins(cityRoot, 0, DensityUtils.dp2px(cityRoot.getContext(), 10.0F),
                                            DensityUtils.dp2px(cityRoot.getContext(),5.0F),
                                            0);
        }else {
            ViewUtils.setMargins(cityRoot,0,DensityUtils.dp2px(cityRoot.getContext(), 10.0F),
                                            DensityUtils.dp2px(cityRoot.getContext(),5.0F),
                                            0);
        }

    }

}
