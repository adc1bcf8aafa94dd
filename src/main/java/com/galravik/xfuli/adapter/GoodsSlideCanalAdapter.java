/*
 * Binds channel chips in the side panel, drawing the one whose id equals selectedId in pink with
 * an outlined background and the rest in gray. The selection lives in the public selectedId field,
 * and setSelectedId updates it and rebinds all rows.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.GoodsCanalBean;

import java.util.List;

/**
 * <p>Description: 侧滑频道</p>
 *
 */

public class GoodsSlideCanalAdapter extends BaseQuickAdapter<GoodsCanalBean, BaseViewHolder> {

    // 当前被选中的频道id
    public int selectedId = 0;

    public GoodsSlideCanalAdapter(@Nullable List<GoodsCanalBean> data) {
        super(R.layout.item_goods_slide_one_canal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCanalBean goodsCanalBean) {
        convertCanal(helper, goodsCanalBean);
    }

    protected void convertCanal(BaseViewHolder helper, GoodsCanalBean goodsCanalBean) {
        helper.setText(R.id.tv_canal, goodsCanalBean.getName());
        // Ids are compared as ints, and selectedId starts at 0, so until it is set a channel whose
        // id is 0 shows as selected.
        if (goodsCanalBean.getId() == selectedId) {
            helper.setTextColor(R.id.tv_canal, ContextCompat.getColor(helper.itemView.getContext(), R.color.textPink))
                    .setBackgroundRes(R.id.tv_canal, R.drawable.bg_round_pink_stroke_translate_in);
        } else {
            helper.setTextColor(R.id.tv_canal, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_gray_666666))
                    .setBackgroundRes(R.id.tv_canal, R.drawable.shape_button_gray_price);
        }
    }

    /**
     * 设置当前被选中的id
     *
     * @param selectedId
     */
    public void setSelectedId(int selectedId) {
        // Writing the field directly does not refresh the list. This setter also calls
        // notifyDataSetChanged so every chip redraws its state.
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
