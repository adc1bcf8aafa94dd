/*
 * Shows a two-level side-panel category list in which parent rows expand and collapse to reveal
 * child rows. A parent row toggles its own group on click. A child row reports clicks to an
 * OnTasteClickListener and shows a check mark when its id matches selectedId. setSelectedId,
 * expandToSelected and collapseAll let the caller bring the list in line with an outside
 * selection, and expandToSelected reads the stored selectedId.
 */
package com.galravik.xfuli.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.entity.CakeOne;
import com.galravik.xfuli.bean.entity.TasteTwo;

import java.util.List;

/**
 * <p>Description:侧滑二级分类 </p>
 *
 */
public class GoodsSlideTwoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must match the item types the entities report, since the constructor maps each
     * one to its own layout and convertEntity switches on it.
     */
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    // 当前被选中的子类id
    public int selectedId = 0;

    private OnTasteClickListener tasteClickListener;

    public interface OnTasteClickListener {
        void onTasteClick(TasteTwo taste);
    }

    public GoodsSlideTwoAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_PARENT, R.layout.item_cake_list_first);
        addItemType(TYPE_CHILD, R.layout.item_cake_list_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        convertEntity(helper, item);
    }

    protected void convertEntity(final BaseViewHolder helper, MultiItemEntity item) {
        // The casts rely on the view type: a TYPE_PARENT row must hold a CakeOne and a TYPE_CHILD
        // row a TasteTwo.
        switch (helper.getItemViewType()) {
            case TYPE_PARENT:
                final CakeOne one = (CakeOne) item;
                if (one.isExpanded()) {
                    helper.setImageResource(R.id.iv_sorrow, R.drawable.icon_expand_selected2);
                } else {
                    helper.setImageResource(R.id.iv_sorrow, R.drawable.icon_expand_default);
                }
                helper.setText(R.id.tv_name, one.getName());
                // item点击
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, because
                        // expanding or collapsing another group shifts the rows below it.
                        int pos = helper.getAdapterPosition();
                        if (one.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_CHILD:
                final TasteTwo two = (TasteTwo) item;
                helper.setText(R.id.tv_name, two.getName());
                // The child id is a string parsed as an int, so it must hold a number, or
                // Integer.valueOf throws NumberFormatException.
                if (Integer.valueOf(two.getId()) == selectedId) {
                    helper.setVisible(R.id.iv_selected, true);
                } else {
                    helper.setVisible(R.id.iv_selected, false);
                }

                // item点击
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tasteClickListener != null) {
                            tasteClickListener.onTasteClick(two);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 设置当前被选中的id
     *
     * @param selectedId
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    /**
     * 展开到被选中的那项
     *
     * @param selectedId
     */
    public void expandToSelected(int selectedId) {
        // The argument is used only for this zero check. The search below matches against the
        // stored selectedId field, so setSelectedId has to run first.
        if (selectedId == 0) {
            return;
        }
        List<MultiItemEntity> data = getData();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Each entry of getData() is cast to CakeOne, so the list must hold only parent
                // rows, as it does when every group is collapsed.
                CakeOne cakeOne = (CakeOne) data.get(i);
                List<TasteTwo> subItems = cakeOne.getSubItems();
                if (subItems != null && subItems.size() > 0) {
                    for (int j = 0; j < subItems.size(); j++) {
                        TasteTwo tasteTwo = subItems.get(j);
                        // 与当前保存的选中id比较
                        if (tasteTwo.getId().equals(this.selectedId + "")) {
                            expand(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    public void setOnTasteClickListener(OnTasteClickListener tasteClickListener) {
        this.tasteClickListener = tasteClickListener;
    }

    /**
     * 折叠全部
     */
    public void collapseAll() {
        for (int i = 0; i < getData().size(); i++) {
            collapse(i);
        }
    }
}
