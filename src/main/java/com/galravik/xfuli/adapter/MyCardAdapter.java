/*
 * Binds stored-value card rows with a name, a formatted balance and a colour theme that cycles
 * red, orange, green by row. Up to three action buttons are shown, each only when its URL is
 * non-empty. The number of visible buttons then decides which of the divider views line_2 and
 * line_3 remain. The root and each button are child-click targets, so taps reach the adapter's
 * child click listener.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.CardBean;
import com.galravik.xfuli.utils.PriceUtils;

import java.util.List;

public class MyCardAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        convertCard(helper, item);
    }

    public MyCardAdapter( @Nullable List data) {
        super(R.layout.item_my_card, data);
    }

    protected void convertCard(BaseViewHolder helper, CardBean item) {
      // The theme index is the layout position mod 3: rows 0, 3, 6 get red, rows 1, 4 orange, rows
      // 2, 5 green. For any non-negative position one branch below runs and replaces a recycled
      // row's colours.
      int position = helper.getLayoutPosition() % 3;
        helper.setText(R.id.tv_type, item.getCardname())
                .setText(R.id.tv_money, "" + PriceUtils.formatPrice(item.getBalance()))
                .addOnClickListener(R.id.ll_card_root)
                .addOnClickListener(R.id.tv_to_movie)
                .addOnClickListener(R.id.tv_to_shopping)
                .addOnClickListener(R.id.tv_to_show);

        // Each branch sets the same seven views: three text colours, three divider colours and the
        // card background.
        if(position==0){
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_red_eb9595))
                    .setTextColor(R.id.tv_reminbi,ContextCompat.getColor(helper.itemView.getContext(),R.color.color_red_eb9595))
                    .setTextColor(R.id.tv_money,ContextCompat.getColor(helper.itemView.getContext(),R.color.color_red_eb9595))
                    .setBackgroundColor(R.id.line_1, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_pink_f4c3c3))
                    .setBackgroundColor(R.id.line_2, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_pink_f4c3c3))
                    .setBackgroundColor(R.id.line_3, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_pink_f4c3c3))
                    .setBackgroundRes(R.id.ll_card_root,R.drawable.shape_button_rec_fae1e1)
                    ;
        }else if(position==1){
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_orange_d3ab80))
                    .setTextColor(R.id.tv_reminbi,ContextCompat.getColor(helper.itemView.getContext(),R.color.color_orange_d3ab80))
                    .setTextColor(R.id.tv_money,ContextCompat.getColor(helper.itemView.getContext(),R.color.color_orange_d3ab80))
                    .setBackgroundColor(R.id.line_1, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_orange_e8ceb3))
                    .setBackgroundColor(R.id.line_2, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_orange_e8ceb3))
                    .setBackgroundColor(R.id.line_3, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_orange_e8ceb3))
                    .setBackgroundRes(R.id.ll_card_root,R.drawable.shape_button_rec_f8e7d6)
            ;

        }else if(position==2){
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_green_79b294))
                    .setTextColor(R.id.tv_reminbi,ContextCompat.getColor(helper.itemView.getContext(),R.color.color_green_79b294))
                    .setTextColor(R.id.tv_money,ContextCompat.getColor(helper.itemView.getContext(),R.color.color_green_79b294))
                    .setBackgroundColor(R.id.line_1, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_green_afd5c1))
                    .setBackgroundColor(R.id.line_2, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_green_afd5c1))
                    .setBackgroundColor(R.id.line_3, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_green_afd5c1))
                    .setBackgroundRes(R.id.ll_card_root,R.drawable.shape_button_rec_d4eee1)
            ;
        }

        String movieUrl = item.getMovies_url();
        String goodsUrl = item.getGoods_url();
        String showsUrl = item.getShows_url();

        // setGone(id, true) makes a view visible and false hides it as GONE, so each button
        // appears only for a non-empty URL; TextUtils.isEmpty treats null as empty.
        helper.setGone(R.id.tv_to_movie,!TextUtils.isEmpty(movieUrl))
                .setGone(R.id.tv_to_shopping,!TextUtils.isEmpty(goodsUrl))
                .setGone(R.id.tv_to_show,!TextUtils.isEmpty(showsUrl));
        // Repeats the same non-empty checks to count the visible buttons, which picks the divider
        // layout below.
        int count = 0;
        if(!TextUtils.isEmpty(movieUrl)){
            count ++;
        }
        if(!TextUtils.isEmpty(goodsUrl)){
            count ++;
        }
        if(!TextUtils.isEmpty(showsUrl)){
            count ++;
        }
        // Zero or one button needs neither divider, so both are hidden; line_1 is never changed
        // here.
        if(count == 0 || count == 1){
            helper.setGone(R.id.line_2,false)
                    .setGone(R.id.line_3,false);
        }else if(count == 2){
            // With two buttons, a missing show URL means movie and shopping are visible, so line_2
            // stays and line_3 goes. Otherwise show is one of the pair and only line_3 stays.
            if(TextUtils.isEmpty(showsUrl)){
                helper.setGone(R.id.line_2,true)
                        .setGone(R.id.line_3,false);
            }else{
                helper.setGone(R.id.line_2,false)
                        .setGone(R.id.line_3,true);
            }
        }else if(count == 3){
            // With all three buttons, both dividers are kept.
            helper.setGone(R.id.line_2,true)
                    .setGone(R.id.line_3,true);
        }

    }

}
