/*
 * Binds the home feed, where the type of each HomeDetailBean picks one of seven layouts: an
 * auto-playing image banner, a titled product grid, paged category and slide carousels, a
 * three-image block, a special-topic list, and a single default image. bindItem first parses each
 * bean's row, column and height-percent strings, then uses them with the screen width to set the
 * pixel height of each block, so nested lists and carousels get a fixed size. Carousels split the
 * item list into pages of rows × cols and pass them to LMBanners with a page adapter, while grids
 * use a nested RecyclerView. The banner list is kept apart from the feed data and is swapped
 * through setBanners.
 */
package com.galravik.xfuli.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.HomeDetailBean;
import com.galravik.xfuli.bean.HomeItemsBean;
import com.galravik.xfuli.ui.fragment.HomeFragment;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The TYPE_ constants are the view-type keys; their values must match the item type each
 * HomeDetailBean reports to the multi-item base class.
 */
public class HomeListAdapter extends BaseMultiItemQuickAdapter<HomeDetailBean,BaseViewHolder> {

    public static final int TYPE_BANNER = 0;    //首页轮播图
    public static final int TYPE_FLOWER = 1;
    public static final int TYPE_CATEGORY = 2;  //分类
    public static final int TYPE_SLIDE = 3;
    public static final int TYPE_ALIEN = 4;
    public static final int TYPE_SPECIAL = 5;   //专题
    public static final int TYPE_DEFAULT = 99;   //默认


    /**
     * Field initializers run in order, so these fields are all still null when the
     * columnDecorations array below copies them. Slots of that array are filled later without
     * touching these fields. The array is indexed by column count minus one, and its ten slots cap
     * the flower grid at ten columns.
     */
    public ColumnItemDecoration firstDecoration;
    public ColumnItemDecoration secondDecoration;
    public ColumnItemDecoration thirdDecoration;
    public ColumnItemDecoration fourthDecoration;
    public ColumnItemDecoration fifthDecoration;
    public ColumnItemDecoration sixthDecoration;
    public ColumnItemDecoration seventhDecoration;
    public ColumnItemDecoration eighthDecoration;
    public ColumnItemDecoration ninthDecoration;
    public ColumnItemDecoration tenthDecoration;
    public ColumnItemDecoration spareDecoration;

    /***
     * 按列数缓存的分割线
     */
    public ColumnItemDecoration[] columnDecorations = {firstDecoration,secondDecoration,thirdDecoration,
            fourthDecoration,fifthDecoration,sixthDecoration,seventhDecoration,eighthDecoration
            ,ninthDecoration,tenthDecoration};

    private HomeFragment fragment;
    private Context context ;
    /**
     * Only the banner row reads this list, and setBanners replaces it.
     */
    private List<Banner> banners ;

    @Override
    protected void convert(BaseViewHolder helper, HomeDetailBean item) {
        bindItem(helper,item);
    }

    /**
     * Registers a layout for each of the seven view types. The context is taken from the fragment
     * here, so the fragment must already be attached.
     */
    public HomeListAdapter(HomeFragment fragment , @Nullable List<HomeDetailBean> data , List<Banner> banners) {
        super(data);
        this.addItemType(TYPE_BANNER,R.layout.include_home_banner);
        this.addItemType(TYPE_FLOWER,R.layout.include_home_flower);
        this.addItemType(TYPE_CATEGORY,R.layout.include_home_category);
        this.addItemType(TYPE_SLIDE,R.layout.include_home_slide);
        this.addItemType(TYPE_ALIEN,R.layout.include_home_alien);
        this.addItemType(TYPE_SPECIAL,R.layout.include_home_special);
        this.addItemType(TYPE_DEFAULT,R.layout.include_home_default);
        this.fragment = fragment ;
        this.banners = banners ;
        context = fragment.getContext();
    }

    /**
     * notifyDataSetChanged rebinds every row, including the banner row, which then passes the new
     * list to LMBanners.
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Delegates to the multi-item base adapter, which takes the type from each HomeDetailBean.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Every bean, whatever its type, must carry numeric rows, cols and h_percent strings and a
     * non-null items list, because all of them are read before the switch; Integer.parseInt throws
     * NumberFormatException on null or non-numeric text. pageSize is how many items one carousel
     * page holds, for example 2 rows × 4 cols gives 8.
     */
    protected void bindItem(BaseViewHolder helper, HomeDetailBean bean){

        List<HomeItemsBean> list = bean.getItems();
        int rows = Integer.parseInt(bean.getRows());
        int cols = Integer.parseInt(bean.getCols());
        int pageSize = cols * rows;
        int size =  list.size();
        int h_percent = Integer.parseInt(bean.getH_percent());
        switch (helper.getItemViewType()){
            case TYPE_BANNER:{
                LMBanners banner = helper.getView(R.id.home_banner);
                // Banner height is screen width / 2.8, so 1080px gives 385px after the int cast;
                // the new RelativeLayout params replace any set in XML.
                int bannerH = (int) (DensityUtils.getScreenWidth(context)/2.8);
                banner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,bannerH));
                // The factory gets the application context, but getView inflates with the context
                // LMBanners passes in. Autoplay and looping are on here, while the category and
                // slide carousels turn both off.
                banner.setAdapter(new BannerViewFactory(MyApplicaiton.getAppContext()),banners);
                banner.setAutoPlay(true);
                banner.setVertical(false);
                banner.setScrollDurtion(800);
                banner.setCanLoop(true);
                banner.setSelectIndicatorRes(R.drawable.guide_pink_point);
                banner.setUnSelectUnIndicatorRes(R.drawable.guide_gray_point);
                banner.setIndicatorBottomPadding(6);
                banner.setIndicatorWidth(5);
                banner.setHoriZontalTransitionEffect(TransitionEffect.Default);
                banner.setDurtion(3000);
                banner.showIndicatorLayout();
                banner.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_RIGHT);
            }
            break;
            case TYPE_FLOWER:{
                TextView tv_flower_title = helper.getView(R.id.tv_flower_title);

                // A null or empty title hides the title view so it takes no space.
                if (bean.getTitle() == null || TextUtils.isEmpty(bean.getTitle())){
                    tv_flower_title.setVisibility(View.GONE);
                }else {
                    tv_flower_title.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_flower_title,bean.getTitle());
                }
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_flower);
                int itemSpa = DensityUtils.dp2px(context,5);
                int leftRight = DensityUtils.dp2px(context,13);
                // Gaps are 5dp per column plus 13dp of side margin; the dp conversion is applied
                // to the product 5 * cols.
                int itemSpaWidth = DensityUtils.dp2px(context,5 * cols);
                int w = DensityUtils.getScreenWidth(context) - leftRight - itemSpaWidth;
                // Integer math runs left to right. With w = 1000px, 4 cols, h_percent 120 and 2
                // rows: 1000/4 = 250, × 120 = 30000, / 100 = 300, × 2 = 600px. Then 5dp per row is
                // added.
                int H = w/cols * h_percent/100 * rows;
                int itemSpaHeight = itemSpa * rows;
                int totalHeight  = H + itemSpaHeight;
                // The cast requires recycler_view_flower to sit inside a RelativeLayout, or a
                // ClassCastException is thrown.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                lp.height = totalHeight;
                recyclerView.setLayoutParams(lp);

                FolwerItemAdapter adapter =  new FolwerItemAdapter(R.layout.item_home_flower,list,context,bean);
                GridLayoutManager manager = new GridLayoutManager(context,cols);
                adapter.setOnItemChildClickListener(fragment);
                recyclerView.setNestedScrollingEnabled(false);
                // Each pass removes all cached decorations, creates slot i if it is empty, and
                // attaches only slot cols-1. The grid therefore ends with exactly one decoration,
                // even when the holder comes from a row with a different column count. A cols
                // value above 10 throws ArrayIndexOutOfBoundsException. A cached slot keeps the
                // cols and rows it was created with, but its offsets depend only on its two
                // spacings.
                for (int i = 0; i < cols ; i++){
                    for (int j = 0 ; j < columnDecorations.length ; j++)
                        recyclerView.removeItemDecoration(columnDecorations[j]);
                    if (columnDecorations[i] == null)
                        columnDecorations[i] = new ColumnItemDecoration(DensityUtils.dp2px(context,5),DensityUtils.dp2px(context,5),cols,rows);
                    if (cols == i+1)
                        recyclerView.addItemDecoration(columnDecorations[i]);
                }
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
            }
            break;
            case TYPE_CATEGORY:{

                List<HomeDetailBean> pages = new ArrayList<>();
                // When every item fits, the bean itself is the only page and the indicator is
                // hidden.
                boolean isSingle = size <= pageSize ;

                if (isSingle){
                    pages.add(bean);
                }else {
                    // Ceiling division, e.g. size 10, pageSize 8: 2 pages, items 0-7 and 8-9.
                    int pageCount = (size + pageSize - 1) / pageSize;    //轮播数量
                    for (int i =0 ; i < pageCount ; i++){
                        HomeDetailBean page = new HomeDetailBean();
                        // subList returns views backed by the bean's list, so pages share items
                        // with it; each page copies cols, rows and h_percent but not the title.
                        List<HomeItemsBean> pageItems = list.subList(i*pageSize,Math.min((i+1)*pageSize,size));
                        page.setCols(bean.getCols());
                        page.setRows(bean.getRows());
                        page.setH_percent(bean.getH_percent());
                        page.setItems(pageItems);
                        pages.add(page);
                    }
                }
                LinearLayout rl_home_category = helper.getView(R.id.rl_home_category);
                LMBanners banner = helper.getView(R.id.banner_categroy);

                // An extra 8dp of height is reserved only when there is more than one page, which
                // is also the only case where the indicator is shown.
                int punch = isSingle ? 0 : 8 ;
                int totalWidth = DensityUtils.dp2px(context,5 * cols) + DensityUtils.dp2px(context,13);
                int itemWidth = (DensityUtils.getScreenWidth(context) - totalWidth)/cols;
                int h = itemWidth * h_percent/100;
                // Block height is rows of item height, plus 5dp gaps between rows, a fixed 29dp
                // and the page padding. For example, 2 rows of 200px items on a single page give
                // 400px + 5dp + 29dp.
                int heightAll = h * rows + (rows-1) * DensityUtils.dp2px(context,5) + DensityUtils.dp2px(context,29) + DensityUtils.dp2px(context,punch);
                rl_home_category.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heightAll));
                banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heightAll));
                // The wrapper and the banner get the same height, and the pages are rendered by
                // HomeCategoryBannerAdapter, which is given the fragment.
                banner.setAdapter(new HomeCategoryBannerAdapter(fragment),pages);
                banner.setAutoPlay(false);
                banner.setVertical(false);
                banner.setScrollDurtion(800);
                banner.setCanLoop(false);
                banner.setSelectIndicatorRes(R.drawable.guide_rectangle_poiint_red);
                banner.setUnSelectUnIndicatorRes(R.drawable.guide_rectangle_poiint_gray);
                banner.setIndicatorBottomPadding(6);
                banner.setIndicatorWidth(20);
                banner.setIndicatorHeight(5);
                banner.setHoriZontalTransitionEffect(TransitionEffect.Default);
                // The indicator is shown only when there are at least two pages.
                if (isSingle)
                    banner.hideIndicatorLayout();
                else
                    banner.showIndicatorLayout();
                banner.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
            }
            break;
            case TYPE_SLIDE:{
                TextView tv_slide_title = helper.getView(R.id.tv_slide_title);
                if (bean.getTitle() == null || TextUtils.isEmpty(bean.getTitle())){
                    tv_slide_title.setVisibility(View.GONE);
                }else {
                    tv_slide_title.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_slide_title,bean.getTitle());
                }
                List<HomeDetailBean> pages = new ArrayList<>();
                boolean isSingle = size <= pageSize ;

                if (isSingle){
                    pages.add(bean);
                }else {
                    // This is the same ceiling-division paging as the category row: size 7 with
                    // pageSize 3 gives pages of 3, 3 and 1 items.
                    int pageCount = (size + pageSize - 1) / pageSize;    //轮播数量
                    for (int i =0 ; i < pageCount ; i++){
                        HomeDetailBean page = new HomeDetailBean();
                        List<HomeItemsBean> pageItems = list.subList(i*pageSize,Math.min((i+1)*pageSize,size));
                        page.setCols(bean.getCols());
                        page.setRows(bean.getRows());
                        page.setH_percent(bean.getH_percent());
                        page.setItems(pageItems);
                        pages.add(page);
                    }
                }
                LinearLayout rl_home_slide = helper.getView(R.id.rl_home_slide);
                LMBanners banner = helper.getView(R.id.banner_slide);
                int punch = isSingle ? 0 : 8 ;
                // The slide wrapper also holds the 58dp title area, so it is made titleH taller
                // than the banner itself.
                int titleH = DensityUtils.dp2px(context,58F);
                int totalWidth = DensityUtils.dp2px(context,5 * cols) + DensityUtils.dp2px(context,13);
                int itemWidth = (DensityUtils.getScreenWidth(context) - totalWidth)/cols;
                // Each slide cell adds 35dp below its image to the percentage height; a further
                // 8dp and the page padding go below the last row.
                int h = itemWidth*h_percent/100 + DensityUtils.dp2px(context,35);
                int heightAll = h * rows + (rows-1) * DensityUtils.dp2px(context,5) + DensityUtils.dp2px(context,8F) + DensityUtils.dp2px(context,punch);
                rl_home_slide.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heightAll + titleH));
                banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heightAll));
                banner.setAdapter(new HomeSlideBannerAdapter(fragment),pages);
                banner.setAutoPlay(false);
                banner.setVertical(false);
                banner.setScrollDurtion(800);
                banner.setCanLoop(false);
                banner.setSelectIndicatorRes(R.drawable.guide_rectangle_poiint_red);
                banner.setUnSelectUnIndicatorRes(R.drawable.guide_rectangle_poiint_gray);
                banner.setIndicatorBottomPadding(3);
                banner.setIndicatorWidth(20);
                banner.setIndicatorHeight(5);
                banner.setHoriZontalTransitionEffect(TransitionEffect.Default);
                if (isSingle)
                    banner.hideIndicatorLayout();
                else
                    banner.showIndicatorLayout();
                banner.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
                // The break sits inside the block here, but control still leaves the switch in the
                // same way.
                break;
            }
            case TYPE_ALIEN:{
                RelativeLayout rl_alien_content = helper.getView(R.id.rl_alien_content);
                ImageView iv_alien_left = helper.getView(R.id.iv_alien_left);
                ImageView iv_alien_right_top = helper.getView(R.id.iv_alien_right_top);
                ImageView iv_alien_right_botton = helper.getView(R.id.iv_alien_right_botton);
                int spacing = DensityUtils.dp2px(context,18);
                // The left image is 38% of the screen width less 18dp, and 1.3 times as tall. For
                // example, 1000px available gives 380 × 494px, and that height also sets the block
                // height.
                int w = (int) ((DensityUtils.getScreenWidth(context) - spacing) * 0.38 ) ;
                int h = (int) (w*1.3) ;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_alien_content.getLayoutParams();
                lp.height = h ;
                rl_alien_content.setLayoutParams(lp);
                iv_alien_left.setLayoutParams(new RelativeLayout.LayoutParams(w,h));
                // Images and click listeners are set only for items that exist, so with one or two
                // items the unused right-hand slots are left untouched.
                if (list != null && list.size() > 0 ){
                    HomeItemsBean itemBean = list.get(0);
                    ImageLoader.loadImage(context,itemBean.getImage(),iv_alien_left);
                    helper.addOnClickListener(R.id.iv_alien_left);
                    if (list.size() > 1){
                        HomeItemsBean itemBean_two = list.get(1);
                        ImageLoader.loadImage(context,itemBean_two.getImage(),iv_alien_right_top);
                        helper.addOnClickListener(R.id.iv_alien_right_top);
                    }
                    if (list.size() > 2){
                        HomeItemsBean itemBean_three = list.get(2);
                        ImageLoader.loadImage(context,itemBean_three.getImage(),iv_alien_right_botton);
                        helper.addOnClickListener(R.id.iv_alien_right_botton);
                    }

                }
            }
            break;
            case TYPE_SPECIAL:{
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_special);
                //标题的高度
                int spec = DensityUtils.dp2px(context,25F);
                int spacing = DensityUtils.dp2px(context,18);
                int w = DensityUtils.getScreenWidth(context) - spacing ;
                // Height is the screen width less 18dp, divided by 2.5, plus 25dp for the title;
                // 1000px available gives 400px plus 25dp.
                int h = (int) (w/2.5) + spec ;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                lp.height = h ;
                recyclerView.setLayoutParams(lp);
                SpecialItemAdapter adapter =  new SpecialItemAdapter(R.layout.item_home_special,list,context,bean);
                // A one-column grid stacks the special items in a single column.
                GridLayoutManager manager = new GridLayoutManager(context,1);
                adapter.setOnItemChildClickListener(fragment);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
            }
            break;
            case TYPE_DEFAULT: {
                // The default row needs at least one item; an empty list throws
                // IndexOutOfBoundsException.
                HomeItemsBean itemBean = list.get(0);
                ImageView iv_default = helper.getView(R.id.iv_default);
                ImageLoader.loadImage(context,itemBean.getImage(),iv_default);
                // The click is registered on the root layout rather than the image, so a click
                // anywhere on the row is reported.
                helper.addOnClickListener(R.id.rl_default_root);

            }
            break;
        }
    }

    /**
     * Every cell gets the same left and bottom offsets, so cells in the first column also get the
     * left gap.
     */
    public class ColumnItemDecoration extends RecyclerView.ItemDecoration {
        private int leftSpacing;
        private int bottomSpacing;
        private int columnCount;
        private int rowCount;

        public ColumnItemDecoration(int leftSpacing, int bottomSpacing, int columnCount, int rowCount) {
            this.leftSpacing = leftSpacing;
            this.bottomSpacing = bottomSpacing;
            this.columnCount = columnCount;
            this.rowCount = rowCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left =  leftSpacing ;
            outRect.bottom = bottomSpacing ;
        }
    }

    /**
     * Builds each banner page from home_banner_item and loads its image, passing default_image_bg
     * to ImageLoader.
     */
    public class  BannerViewFactory implements com.allure.lbanners.adapter.LBaseAdapter<Banner> {
        private Context context;
        public BannerViewFactory(Context context){
            this.context = context ;
        }

        @Override
        public View getView(LMBanners banners, Context context, int position, final Banner banner) {
            // Inflating with a null parent drops the layout params declared on the XML root of
            // home_banner_item.
            View view = LayoutInflater.from(context).inflate(R.layout.home_banner_item,null);
            ImageView iv_banner_image = view.findViewById(R.id.iv_banner_image);
            TextView iv_banner_title = view.findViewById(R.id.iv_banner_title);
            ImageLoader.loadImage(context,banner.getImage(),R.drawable.default_image_bg,iv_banner_image);
            iv_banner_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    banner.getUrl();
                }
            });
            return view;
        }

    }
}
