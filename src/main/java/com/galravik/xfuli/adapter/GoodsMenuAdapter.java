/*
 * Binds a menu of named options and marks the one whose id equals selectedValue, inherited from
 * BaseMenuAdapter, with pink text and a check icon. It also hides the divider under the last row.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.MenuStringBean;

import java.util.List;

public class GoodsMenuAdapter extends BaseMenuAdapter {

    public GoodsMenuAdapter(@Nullable List<MenuStringBean> data) {
        super(R.layout.item_customer_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuStringBean menuStringBean) {
        convertMenu(helper, menuStringBean);
    }

    protected void convertMenu(BaseViewHolder helper, MenuStringBean menuStringBean) {
        TextView tv_user = helper.getView(R.id.tv_user);
        helper.setText(R.id.tv_user, menuStringBean.getName());

        // getId() must not be null here, since equals is called on it. A null selectedValue simply
        // leaves every row unselected.
        if (menuStringBean.getId().equals(selectedValue)) {
            tv_user.setTextColor(ContextCompat.getColor(tv_user.getContext(), R.color.textPink));
            helper.setVisible(R.id.iv_selected, true);
        } else {
            tv_user.setTextColor(ContextCompat.getColor(tv_user.getContext(), R.color.color_gray_666666));
            helper.setVisible(R.id.iv_selected, false);
        }

        // 最后一项不显示底部横线
        final int position = helper.getLayoutPosition();
        // With five items, size is 4, so only the row at position 4 hides its divider. The else
        // branch restores the divider on recycled rows.
        int size = getItemCount() - 1;
        if (position == size) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }

}
