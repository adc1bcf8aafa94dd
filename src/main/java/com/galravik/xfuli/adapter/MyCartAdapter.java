/*
 * Binds each cart group: its source name, a select-all check box and a nested list of the group's
 * goods driven by a new MyCartGoodsAdapter. The child adapter gets this group's layout position
 * and the ShoppingCartFragment as its listener, so goods events reach the fragment tagged with
 * both positions. setCarts stores a list and resets checkedStates, and refresh rebinds every
 * group.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.CartBean;
import com.galravik.xfuli.ui.fragment.ShoppingCartFragment;

import java.util.List;

public class MyCartAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {
    private List<CartBean> carts;
    private ShoppingCartFragment fragment;
    /**
     * Null until setCarts is called, which sizes it to the list.
     */
    boolean[] checkedStates;

    @Override
    protected void convert(BaseViewHolder helper, CartBean item) {
        convertCart(helper, item);
    }
    public MyCartAdapter( @Nullable List<CartBean> data, ShoppingCartFragment fragment) {
        super(R.layout.item_cart, data);
        this.fragment = fragment;
    }

    public void setCarts(List<CartBean> carts) {
        this.carts = carts;
        // Java fills a new boolean array with false, so the loop repeats that default.
        checkedStates = new boolean[carts.size()];
        for(int i = 0;i<carts.size();i++){
            checkedStates[i] = false;
        }
    }

    protected void convertCart(BaseViewHolder helper, CartBean item) {
        final int position = helper.getLayoutPosition();
       int size = item.getGoods().size();
        // A group whose goods list is empty skips all binding.
        if (item != null && size >= 1) {
            RecyclerView recyclerView = helper.getView(R.id.rv);
            NestedScrollView scrollView = helper.getView(R.id.nsv_goods);
            CheckBox cbChoseAll = helper.getView(R.id.cb_chose_all);
            TextView showAllText = helper.getView(R.id.tv_show_all_text);
            ImageView showAllImage = helper.getView(R.id.iv_show_all_image);

            helper.addOnClickListener(R.id.cb_chose_all);
            helper.setText(R.id.tv_source_name, item.getSource_name());
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A fresh child adapter is built on every bind, so its counts restart from the goods'
            // stored numbers each time the group is rebound.
            MyCartGoodsAdapter myCartGoodsAdapter = new MyCartGoodsAdapter(item.getGoods());
            myCartGoodsAdapter.setListener(fragment);
            myCartGoodsAdapter.setParentPosition(position);
            recyclerView.setAdapter(myCartGoodsAdapter);
            myCartGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            // Set from the group's own flag first; the loop below then overrides it from the
            // goods.
            cbChoseAll.setChecked(item.isIs_checked());
            // the shop is checked only while every one of its goods is checked
            for(int i = 0; i<item.getGoods().size();i++){
                // Example: for goods checked true, false, the first pass sets checked, and the
                // second sets unchecked and returns, which also ends this method.
                if(!item.getGoods().get(i).isIs_checked()){
                    cbChoseAll.setChecked(false);
                    return;
                }
                cbChoseAll.setChecked(true);
            }
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
