/*
 * Test screen that fills a RecyclerView with fifty identical placeholder strings, shown through a
 * GoodsAdapter that draws every row from the item_goods_one layout with the same image.
 * Pull-to-refresh on the SmartRefreshLayout only shows a toast and calls finishRefreshing; no data
 * is reloaded. The screen has no presenter. initViews also logs the output of
 * PriceUtils.formatPrice for a double input and for a String input.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.LogUtils;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        //初始化数据
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            list.add("hehe");
        }
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        GoodsAdapter rvAdapter = new GoodsAdapter(list);
        rv.setAdapter(rvAdapter);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ToastUtils.showShortToast("刷新成功");
                finishRefreshing(srl);
            }
        });

        // Logs the same price twice under the tag "hehe", once as a double and once as a String,
        // so the two formatPrice overloads can be compared.
        LogUtils.d("hehe", PriceUtils.formatPrice(123.1));
        LogUtils.d("hehe", PriceUtils.formatPrice("123.1"));
    }

    /**
     * A non-static inner class, so each adapter holds a reference to the enclosing TestActivity.
     */
    class GoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<String> data) {
            // 设置单个子布局
            super(R.layout.item_goods_one, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        /**
         * Every row gets the same fixed image in R.id.iv, whatever its item string. The image is
         * loaded with the context of the row's own view.
         */
        protected void bindItem(BaseViewHolder helper, String item) {
            helper.getLayoutPosition();

            ImageView imageView = helper.getView(R.id.iv);
            ImageLoader.loadImage(helper.itemView.getContext(), "http://img1.qcdqcdn.com/group1/M00/02/72/oYYBAFkcHfuAcGEkAABnSTyaJ_4409_300x200.png", R.drawable.default_image_bg, imageView);
        }
    }
}
