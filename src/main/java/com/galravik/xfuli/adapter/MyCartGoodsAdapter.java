/*
 * Binds each goods row in a cart group: picture, name, specification, price, a quantity stepper, a
 * check box and an overlay text for low stock or goods off sale. Live quantities are kept in
 * counts, seeded from each bean's number in the constructor and indexed by layout position. The
 * minus and plus views change counts and the label, then report to the CartGoodsListener with the
 * parent group position. setListener and setParentPosition must be called before any tap, since
 * every handler calls listener directly.
 */
package com.galravik.xfuli.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.CartGoodsBean;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.utils.ToastUtils;

import java.util.List;

public class MyCartGoodsAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
    private CartGoodsListener listener;
    private int parentPosition;
    /**
     * Holds one entry per data item; the click handlers change these values and the label, not the
     * bean's number.
     */
    int[] counts;

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean item) {
        convertGoods(helper, item);
    }

    public MyCartGoodsAdapter( @Nullable List data) {
        super(R.layout.item_cart_goods, data);
        // data is read here, so it must be non-null and every number must parse as an int; the
        // array length is fixed at the list's current size.
        counts = new int[data.size()];
        for(int i =0;i<data.size();i++){
            CartGoodsBean cartGoodsBean = (CartGoodsBean) data.get(i);
            counts[i] = Integer.parseInt(cartGoodsBean.getNumber());
        }
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    protected void convertGoods(BaseViewHolder helper, final CartGoodsBean item) {
        // This position indexes counts, so layout positions must match data indexes.
        final int position = helper.getLayoutPosition();
        // Parsed once per bind and captured by the click handlers below.
        final int stock = Integer.parseInt(item.getGoods_detail().getStock());
        final int max_buy_limit = Integer.parseInt(item.getGoods_detail().getMax_buy_limit());
        int curCount = Integer.parseInt(item.getNumber());
        ImageView ivGoodsImage = helper.getView(R.id.iv_goods_image);
        CheckBox cbChoseAllGoods = helper.getView(R.id.cb_chose_all_goods);
        final TextView tvByCountLess = helper.getView(R.id.tv_by_count_less);
        final TextView tvByCount = helper.getView(R.id.tv_by_count);
        final TextView tvByCountAdd = helper.getView(R.id.tv_by_count_add);
        View vGoodsBg = helper.getView(R.id.v_sold_out_bg);
        TextView vGoodsText = helper.getView(R.id.v_sold_out_text);

        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsSize = helper.getView(R.id.tv_goods_size);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);

        ImageLoader.loadImage(mContext,item.getGoods().getList_pic(), R.drawable.default_image_bg,ivGoodsImage , 15);
        helper.setText(R.id.tv_goods_name, item.getGoods().getGoods_name())
                .setText(R.id.tv_goods_size, item.getGoods_detail().getSpecifications_desc())
                .setText(R.id.tv_goods_price, PriceUtils.formatPrice(item.getGoods_detail().getShow_price()) +"点");
        tvByCount.setText(item.getNumber());

        // This only darkens the minus view; a count of 1 leaves its colour as set by the layout or
        // a previous bind.
        if(curCount > 1){
            tvByCountLess.setTextColor(Color.parseColor("#333333"));
        }

        cbChoseAllGoods.setChecked(item.isIs_checked());

        // on_sale must equal "1" for the row to be editable; any other value, including null,
        // disables the check box and the stepper.
        if(TextUtils.equals(item.getGoods_detail().getOn_sale(),"1")){
            vGoodsText.setVisibility(View.GONE);
            cbChoseAllGoods.setClickable(true);
            tvByCountLess.setClickable(true);
            tvByCountAdd.setClickable(true);
            tvByCount.setClickable(true);

            tvGoodsName.setTextColor(Color.parseColor("#333333"));
            tvGoodsSize.setTextColor(Color.parseColor("#999999"));
            tvGoodsPrice.setTextColor(Color.parseColor("#cc363c"));
            tvByCount.setTextColor(Color.parseColor("#333333"));
            cbChoseAllGoods.setClickable(true);
            // Example: a stored number of 5 with stock 3 shows the overlay with 3 as the remaining
            // count.
            if(curCount > stock){
                vGoodsText.setVisibility(View.VISIBLE);
                vGoodsText.setText("只剩"+stock+"件");
            }else {
                vGoodsText.setVisibility(View.GONE);
            }
        }else{
            cbChoseAllGoods.setClickable(false);
            tvByCountLess.setClickable(false);
            tvByCountAdd.setClickable(false);
            tvByCount.setClickable(false);

            vGoodsText.setVisibility(View.VISIBLE);
            // The 0x80 alpha byte gives half-transparent forms of the on-sale colours.
            tvGoodsName.setTextColor(0x80333333);
            tvGoodsSize.setTextColor(0x80999999);
            tvGoodsPrice.setTextColor(0x80cc363c);
            tvByCount.setTextColor(0x80333333);
            vGoodsText.setText("商品已下架");
        }


        tvByCountLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A count of 1 ignores the tap, so this handler never lowers the count below 1.
                // Example: 2 becomes 1, the minus view turns grey and onDecrease is reported.
                if(counts[position] != 1){
                    counts[position] = counts[position] - 1;
                    tvByCount.setText(counts[position] + "");
                    if(counts[position] == 1){
                        tvByCountLess.setTextColor(Color.parseColor("#aaaaaa"));
                    }else{
                        tvByCountLess.setTextColor(Color.parseColor("#333333"));
                    }
                    listener.onDecrease(parentPosition,position,item);
                }
            }
        });

        tvByCountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A count at or above stock is blocked here.
                if(counts[position] < stock ){
                    // && binds tighter than ||, so this reads (limit != 999 && count > limit) ||
                    // count == limit, and 999 lifts only the greater-than test. Example with stock
                    // 10 and limit 5: a count of 4 goes to 5, while a count of 5 shows the toast
                    // and stays.
                    if(max_buy_limit != 999 && counts[position] > max_buy_limit || counts[position] == max_buy_limit){
                        ToastUtils.showShortToast("超过最大购买数量");
                        return;
                    }
                        counts[position] = counts[position] + 1;
                        tvByCount.setText(counts[position] + "");
                        tvByCountLess.setTextColor(Color.parseColor("#333333"));
                        listener.onIncrease(parentPosition,position,item);
                    }else{
                    // Shows the same message when the count has reached stock.
                    ToastUtils.showShortToast("超过最大购买数量");
                }
            }
        });

        tvByCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the count only notify the listener; counts is not changed here.
                listener.onCountClick(parentPosition,position,item);
            }
        });

        cbChoseAllGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    listener.onCheckChanged(parentPosition,position,true,item);
                }else{
                    listener.onCheckChanged(parentPosition,position,false,item);
                }
            }
        });
    }

    public void setListener(CartGoodsListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the row actions, each given the group position, the row position and the row's
     * bean. MyCartAdapter passes ShoppingCartFragment here, so that fragment implements this
     * interface.
     */
    public interface CartGoodsListener{
        /**
         * Called after counts has already been raised by one.
         */
        void onIncrease(int parentPosition, int position, CartGoodsBean item);
        /**
         * Called for every change of the row's check box.
         */
        void onCheckChanged(int parentPosition, int position, boolean isChecked, CartGoodsBean item);
        /**
         * Called after counts has already been lowered by one; it is never called when the count
         * was already 1.
         */
        void onDecrease(int parentPosition, int position, CartGoodsBean item);
        void onCountClick(int parentPosition, int position, CartGoodsBean item);
    }
}
