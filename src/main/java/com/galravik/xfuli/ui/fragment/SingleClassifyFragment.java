/*
 * Shows one category: a title, an optional banner image and a three-column grid of its
 * sub-categories, all read from the fragment arguments. No presenter is made, so nothing here
 * loads over the network. Tapping a grid cell opens GoodsListActivity with the category id, the
 * whole sub-category list and a 1-based index. Tapping the image follows the category's
 * skip_action link, but only when the link carries the app's own scheme prefix.
 */
package com.galravik.xfuli.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.GoodsClassifyAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.ui.activity.GoodsListActivity;
import com.galravik.xfuli.utils.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SingleClassifyFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.single_classify_fragment, container, false);
    }

    @Override
    public BasePresenter createPresenter() {
        // With no presenter, BaseFragment skips its setView and detachView steps.
        return null;
    }

    @Override
    protected void initData() {
        // Must run first: it creates the adapter that the last step of this method fills.
        initViews();
        // The caller must set these keys; sub_categories must hold a List of GoodsTasteBean. A
        // missing key overwrites the field default with null.
        Bundle bundle = getArguments();
        categoryId = bundle.getString("category_id");
        categoryName = bundle.getString("category_name");
        categoryPic = bundle.getString("category_pic");
        skipAction = bundle.getString("skip_action");
        subCategories = (List<GoodsCakeBean.GoodsTasteBean>) bundle.getSerializable("sub_categories");
        ivSingleClassifyTitle.setText(categoryName);
        // The image is made visible and loaded only when a non-empty picture URL was passed.
        if (categoryPic != null && !TextUtils.isEmpty(categoryPic)){
            ivSingleClassifyImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), categoryPic, ivSingleClassifyImage);
        }
        // Replaces the empty list the adapter was built with by the received sub-categories.
        adapter.setNewData(subCategories);
    }

    @BindView(R.id.iv_single_classify_image)
    ImageView ivSingleClassifyImage;
    @BindView(R.id.iv_single_classify_title)
    TextView ivSingleClassifyTitle;
    @BindView(R.id.rv)
    RecyclerView rv;


    private LinearLayoutManager layoutManager;
    private GoodsClassifyAdapter adapter;
    /**
     * Defaults that last only until initData reads the arguments.
     */
    public String categoryId = "0";
    public String categoryName = "";
    public String categoryPic = "";
    public String skipAction = "";
    public List<GoodsCakeBean.GoodsTasteBean> subCategories = new ArrayList<>();


    @OnClick(R.id.iv_single_classify_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_single_classify_image:
                // An empty or missing skip_action makes the tap do nothing.
                if (skipAction != null && !TextUtils.isEmpty(skipAction)) {
                    openScheme(skipAction);
                }
                break;
        }
    }

    /**
     * Links without the scheme prefix are ignored. For a match it builds an implicit VIEW intent
     * and, if any activity resolves it, pins the intent to the first match's package and class;
     * with no match the intent stays implicit.
     */
    public void openScheme(String scheme) {
        //跳转Scheme地址
        if (scheme.contains("welfare://app.example/")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(scheme);
            intent.setData(uri);
            // No component is set, so the query below resolves by action and data alone.
            intent.setComponent(null);
            List<ResolveInfo> resolveInfos = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
            if (resolveInfos.size() > 0) {
                ActivityInfo actInfo = resolveInfos.get(0).activityInfo;
                intent.setClassName(actInfo.packageName, actInfo.name);
            }
            // Goes through BaseFragment.startActivity, which adds the slide transition.
            startActivity(intent);
        }
    }


    private void initViews() {
        rv.setHasFixedSize(true);
        // Three columns; context was set in onCreateView, before initData runs.
        layoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(layoutManager);
        adapter = new GoodsClassifyAdapter(subCategories);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("category_id", categoryId);
                // The index is 1-based: the first cell, at position 0, sends 1.
                intent.putExtra("index", position + 1);
                intent.putExtra("sub_categories", (Serializable) subCategories);
                startActivity(intent);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }
}
