/*
 * Binds home-page rows of two kinds into a RecyclerView: a titled two-column product grid, built
 * as a nested RecyclerView with its own FolwerItemAdapter, and a three-by-three image block whose
 * height is set to fill what is left of the screen. The view type of each HomeDetailBean picks the
 * layout registered in the constructor, and convert passes every row to bindItem. Child clicks in
 * the nested grid go to the HomeFragment, which is set as that adapter's item-child click
 * listener. One spacing decoration is created lazily and shared by every product grid this adapter
 * binds.
 */
package com.galravik.xfuli.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.HomeDetailBean;
import com.galravik.xfuli.bean.HomeItemsBean;
import com.galravik.xfuli.ui.fragment.HomeFragment;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.ImageLoader;

import java.util.List;

/**
 * TYPE_FLOWER and TYPE_NINE_GRID are the view-type keys, so their values must match the item type
 * each HomeDetailBean reports to the multi-item base class.
 */
public class HomeDateAdapter extends BaseMultiItemQuickAdapter<HomeDetailBean,BaseViewHolder> {
    private HomeFragment fragment;
    /**
     * Created on the first product-grid bind and reused after that, so the same instance can be
     * removed and added again on each bind.
     */
    private GridSpacingItemDecoration itemDecoration;
    /**
     * Read from the fragment once, in the constructor, so the fragment must already be attached
     * then, because Fragment.getContext returns null otherwise.
     */
    private Context context ;

    /***
     * 商品
     */
    public static final int TYPE_FLOWER = 0 ;
    /***
     * 3 * 3
     */
    public static final int TYPE_NINE_GRID = 1 ;


    @Override
    protected void convert(BaseViewHolder helper, HomeDetailBean item) {
        bindItem(helper,item);
    }

    /**
     * Registers the layout for each view type before any binding happens; a null data list leaves
     * the base adapter starting empty.
     */
    public HomeDateAdapter(HomeFragment fragment ,@Nullable List<HomeDetailBean> data) {
        super(data);
        this.addItemType(TYPE_FLOWER,R.layout.include_home_flower);
        this.addItemType(TYPE_NINE_GRID,R.layout.include_home_3x3);
        this.fragment = fragment ;
        context = fragment.getContext();
    }

    /**
     * Switches on the holder's view type rather than on the bean, so the two must agree; the items
     * list is read before the switch and is either handed to the nested adapter or indexed
     * directly.
     */
    protected void bindItem(BaseViewHolder helper,HomeDetailBean bean){

        List<HomeItemsBean> list = bean.getItems();
        switch (helper.getItemViewType()){
            case TYPE_FLOWER:{
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_flower);
                helper.setText(R.id.tv_flower_title,bean.getTitle());
                // A new nested adapter is built on every bind, so a recycled row gets a new
                // adapter instead of an updated one.
                FolwerItemAdapter adapter =  new FolwerItemAdapter(R.layout.item_home_flower,list,context,bean);
                GridLayoutManager manager = new GridLayoutManager(context,2);
                adapter.setOnItemChildClickListener(fragment);
                // Nested scrolling is turned off so the inner grid does not scroll on its own
                // inside the outer list.
                recyclerView.setNestedScrollingEnabled(false);

                // Spacing is 4dp over two columns with includeEdge 1, which makes
                // GridSpacingItemDecoration set every bottom offset to 0 and leave only left gaps.
                if (itemDecoration == null)
                    itemDecoration = new GridSpacingItemDecoration(DensityUtils.dp2px(context,4F),2,1);
                // Removing before adding stops a recycled RecyclerView from collecting the same
                // decoration once per bind, which would stack its offsets.
                if (itemDecoration != null)
                    recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
            }
            break;
            case TYPE_NINE_GRID:{
                RelativeLayout rl_home_3x3 = helper.getView(R.id.rl_home_3x3);
                //屏幕宽
                int screenWidth = DensityUtils.getScreenWidth(context);
                // The block's height is the screen height minus a 105dp top band and a banner of
                // width / 1.8; for example, a 1080px-wide screen gives a 600px banner.
                int topH = DensityUtils.dp2px(context,105F);
                //广告宽高比是 1.8
                int bannerH = (int) (DensityUtils.getScreenWidth(context)/1.8);
                // The bottom band is half the screen width less 12dp, divided by 1.75, plus 9dp;
                // it is subtracted only when the adapter holds more than one row.
                int bottomH = (int) ((DensityUtils.getScreenWidth(context)/2 - DensityUtils.dp2px(context,12F))/1.75) + DensityUtils.dp2px(context,9F);
                int h ;
                // getData is the whole adapter list, so when this block is the only row it also
                // takes the bottom band's space.
                if (getData().size()>1)
                    h = DensityUtils.getScreenHeight(context) - (topH+bannerH+bottomH);
                else
                    h = DensityUtils.getScreenHeight(context)  - (topH+bannerH);
                // 设置高度
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rl_home_3x3.getLayoutParams();
                // The cast holds only while rl_home_3x3 is the root of the item view; otherwise a
                // ClassCastException is thrown.
                lp.height = h;
                rl_home_3x3.setLayoutParams(lp);

                // Each cell loads its own item's image, so the items list must hold nine entries,
                // or IndexOutOfBoundsException is thrown.
                HomeItemsBean item =bean.getItems().get(0);
                ImageView iv1 = helper.getView(R.id.iv_9_1);
                ImageView iv2 = helper.getView(R.id.iv_9_2);
                ImageView iv3 = helper.getView(R.id.iv_9_3);
                ImageView iv4 = helper.getView(R.id.iv_9_4);
                ImageView iv5 = helper.getView(R.id.iv_9_5);
                ImageView iv6 = helper.getView(R.id.iv_9_6);
                ImageView iv7 = helper.getView(R.id.iv_9_7);
                ImageView iv8 = helper.getView(R.id.iv_9_8);
                ImageView iv9 = helper.getView(R.id.iv_9_9);
                ImageLoader.loadImage(context,item.getImage(),R.drawable.shape_home_bg_f5f5f5,iv1);
                ImageLoader.loadImage(context,list.get(1).getImage(),R.drawable.shape_home_bg_f5f5f5,iv2);
                ImageLoader.loadImage(context,list.get(2).getImage(),R.drawable.shape_home_bg_f5f5f5,iv3);
                ImageLoader.loadImage(context,list.get(3).getImage(),R.drawable.shape_home_bg_f5f5f5,iv4);
                ImageLoader.loadImage(context,list.get(4).getImage(),R.drawable.shape_home_bg_f5f5f5,iv5);
                ImageLoader.loadImage(context,list.get(5).getImage(),R.drawable.shape_home_bg_f5f5f5,iv6);
                ImageLoader.loadImage(context,list.get(6).getImage(),R.drawable.shape_home_bg_f5f5f5,iv7);
                ImageLoader.loadImage(context,list.get(7).getImage(),R.drawable.shape_home_bg_f5f5f5,iv8);
                ImageLoader.loadImage(context,list.get(8).getImage(),R.drawable.shape_home_bg_f5f5f5,iv9);
                // Registering the nine image ids makes the base adapter route their clicks to
                // whatever item-child click listener is set on this adapter.
                helper.addOnClickListener(R.id.iv_9_1);
                helper.addOnClickListener(R.id.iv_9_2);
                helper.addOnClickListener(R.id.iv_9_3);
                helper.addOnClickListener(R.id.iv_9_4);
                helper.addOnClickListener(R.id.iv_9_5);
                helper.addOnClickListener(R.id.iv_9_6);
                helper.addOnClickListener(R.id.iv_9_7);
                helper.addOnClickListener(R.id.iv_9_8);
                helper.addOnClickListener(R.id.iv_9_9);
            }
            break;
        }
    }

     /**
      * Offsets grid cells: every cell gets the spacing on its left except the first cell of each
      * row, and the bottom gap depends on includeEdge and position.
      */
     public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int spanCount;
        private int includeEdge;

        public GridSpacingItemDecoration(int spacing, int spanCount, int includeEdge) {
            this.spacing = spacing;
            this.spanCount = spanCount;
            this.includeEdge = includeEdge;
        }

        /**
         * With includeEdge 1, every bottom offset is 0; otherwise only layout positions 0 and 1
         * get spacing below them. The left gap is cleared when position % spanCount is 0: with
         * spanCount 2, position 4 gets no left gap and position 5 does.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // 左间距
            outRect.left = spacing;
            if (includeEdge == 1 || parent.getChildLayoutPosition(view) > 1) {
                outRect.bottom = 0; // item bottom
            }else {
                outRect.bottom = spacing ; // item bottom
            }

            // 每行首个Item不加左边距
            if (parent.getChildLayoutPosition(view) % spanCount == 0){
                outRect.left = 0;
            }
        }
    }



}
