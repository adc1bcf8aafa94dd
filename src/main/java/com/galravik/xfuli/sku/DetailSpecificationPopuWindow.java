/*
 * Drives a bottom dialog whose rows of spec tags are rebuilt from goodsSpecsBean by refreshView.
 * initSkuData makes a fresh SkuSession each time, holding one SpecTagAdapter per group and the
 * stock map. Each tag tap goes to SkuSelector.onSelect, then updateSelection, then refreshTotal,
 * which reports the inventory, count, names and price back to GoodsDetailActivity. refreshView
 * needs the views found in onCreate, and after releaseResources the session and activity are gone.
 */
package com.galravik.xfuli.sku;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.AttributesBean;
import com.galravik.xfuli.bean.GoodsDetailBean;
import com.galravik.xfuli.bean.GoodsSpecsBean;
import com.galravik.xfuli.bean.InventoryBean;
import com.galravik.xfuli.bean.SpecsBean;
import com.galravik.xfuli.sku.SkuTable.SpecGroup;
import com.galravik.xfuli.ui.activity.GoodsDetailActivity;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.view.flowlayout.AutoFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的规格弹窗（底部），参照 TicketSkuPopuWindow。每组选一个属性并选数量：每组都选了、且有一条库存的
 * spec_ids（排序后）与所选属性 id 相同时，这条库存就是选中的库存，连同数量交给 GoodsDetailActivity
 * （setSelectedSku / updateSelection）。立即购买和加入购物车关掉弹窗后交给 GoodsDetailActivity.onViewClicked。
 */
public class DetailSpecificationPopuWindow extends Dialog implements View.OnClickListener {

    private GoodsDetailActivity activity;
    private GoodsDetailBean goodsDetailBean;
    private GoodsSpecsBean goodsSpecsBean;
    /**
     * Replaced on every initSkuData call; refreshView adds one tag adapter per group to it.
     */
    private SkuSession skuSession;
    /**
     * Matched against newly built tag values with List.contains, so restoring depends on SpecValue
     * equality.
     */
    private List<SpecGroup.SpecValue> selectedSpecs;
    private InventoryBean selectedInventory;
    /**
     * stock and buyLimit change only when an inventory is selected; goodsCount goes back to 1 on
     * every new selection.
     */
    private int stock = 1;
    private int buyLimit = 1;
    private int goodsCount = 1;
    /**
     * Empty while no inventory is selected; refreshTotal parses it only when one is.
     */
    private String price = "";
    private String specNames = "";

    private ImageView ivGoodsImage;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvChoosedSku;
    private LinearLayout lySkuList;
    private TextView tvByCountLess;
    private TextView tvByCount;
    private TextView tvBayPrice;

    public DetailSpecificationPopuWindow(GoodsDetailActivity activity, GoodsDetailBean goodsDetailBean, GoodsSpecsBean goodsSpecsBean) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.goodsDetailBean = goodsDetailBean;
        this.goodsSpecsBean = goodsSpecsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_goods_sku);
        ivGoodsImage = (ImageView) findViewById(R.id.iv_goods_image);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvChoosedSku = (TextView) findViewById(R.id.tv_goods_choosed_sku);
        lySkuList = (LinearLayout) findViewById(R.id.ly_sku_list);
        tvByCountLess = (TextView) findViewById(R.id.tv_by_count_less);
        tvByCount = (TextView) findViewById(R.id.tv_by_count);
        tvBayPrice = (TextView) findViewById(R.id.tv_bay_price);
        // All five share onClick, which tells them apart by id.
        int[] clickIds = {R.id.iv_close, R.id.tv_by_count_less, R.id.tv_by_count_add, R.id.tv_go_bay, R.id.tv_add_shopping};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        // 同详情页：类型 "1"、"3" 没有购物车
        String goodsType = goodsDetailBean.getGoods_type();
        if (TextUtils.equals("1", goodsType) || TextUtils.equals("3", goodsType)) {
            findViewById(R.id.tv_add_shopping).setVisibility(View.GONE);
        }
        refreshView();
    }

    /**
     * 下次 refreshView 时恢复的选择（有库存的才恢复）
     */
    public void setSelectedSpecs(List<SpecGroup.SpecValue> selectedSpecs) {
        this.selectedSpecs = selectedSpecs;
    }

    /**
     * 按规格重建每组的标签：无库存的属性不可选，再恢复 selectedSpecs。
     */
    public void refreshView() {
        ImageLoader.loadImage(activity, goodsDetailBean.getList_pic(), R.drawable.default_image_bg, ivGoodsImage, 15);
        tvGoodsName.setText(goodsDetailBean.getGoods_name());
        // Built first because the loop below reads both its groups and the new session.
        SkuTable skuTable = initSkuData();
        // Clears rows left by an earlier call so they do not stack.
        lySkuList.removeAllViews();
        List<SpecsBean> specsList = goodsSpecsBean.getSpecs();
        for (int i = 0; i < specsList.size(); i++) {
            View row = getLayoutInflater().inflate(R.layout.item_goods_specs, lySkuList, false);
            ((TextView) row.findViewById(R.id.tv_specs_name)).setText(specsList.get(i).getGroup_name());
            final AutoFlowLayout flowLayout = (AutoFlowLayout) row.findViewById(R.id.autoflowlayout);
            // Group i here and spec row i were built from the same specs list in the same order,
            // so the indexes match.
            SpecTagAdapter specTagAdapter = new SpecTagAdapter(activity, flowLayout, skuTable.getSpecGroups().get(i).getValues());
            skuSession.getSpecTagAdapters().add(specTagAdapter);
            flowLayout.setAdapter(specTagAdapter);
            // One selector per group, kept by that group's click listener.
            final SkuSelector selector = new SkuSelector(skuSession, specTagAdapter);
            flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    selector.onSelect(position);
                    flowLayout.notifyDataChanged();
                    updateSelection();
                }
            });
            lySkuList.addView(row);
        }
        // 无库存的属性标记为不可选
        for (SpecTagAdapter adapter : skuSession.getSpecTagAdapters()) {
            for (SpecGroup.SpecValue value : adapter.getValues()) {
                // Each attribute id on its own is used as a key in the expanded map; a missing
                // entry, or a stock of 0 or less, disables the tag.
                SkuStock skuStock = skuSession.getSkuMap().get("" + value.getId());
                if (skuStock == null || skuStock.getStock() <= 0) {
                    value.setStatus(SpecGroup.SpecValue.STATUS_DISABLE);
                }
            }
            adapter.refresh();
        }
        // 恢复之前选中的属性，像点击一样经过 SkuSelector（已不可选的跳过）
        if (selectedSpecs != null) {
            for (SpecTagAdapter adapter : skuSession.getSpecTagAdapters()) {
                List<SpecGroup.SpecValue> values = adapter.getValues();
                for (int k = 0; k < values.size(); k++) {
                    if (selectedSpecs.contains(values.get(k))) {
                        new SkuSelector(skuSession, adapter).onSelect(k);
                    }
                }
            }
        }
        // Runs even when nothing was restored, to reset the count and the texts.
        updateSelection();
    }

    /**
     * 库存按排序后的 spec_ids 存表，价格先经 PriceUtils.formatPrice；属性 id、库存、限购须是整数。
     */
    private SkuTable initSkuData() {
        skuSession = new SkuSession();
        SkuTable skuTable = new SkuTable();
        for (InventoryBean inventoryBean : goodsSpecsBean.getInventory()) {
            // Keys are normalized so "5;12" and "12;5" point to the same stock.
            skuTable.getSkuMap().put(
                    SkuKeys.normalizeKey(inventoryBean.getSpec_ids()),
                    new SkuStock(
                            PriceUtils.formatPrice(inventoryBean.getGoods_price()),
                            Integer.parseInt(inventoryBean.getStock()),
                            Integer.parseInt(inventoryBean.getBuy_limit())
                    )
            );
        }
        List<SpecsBean> specsList = goodsSpecsBean.getSpecs();
        for (int i = 0; i < specsList.size(); i++) {
            SpecGroup specGroup = new SpecGroup();
            specGroup.setName(specsList.get(i).getGroup_name());
            for (AttributesBean attributesBean : specsList.get(i).getAttributes()) {
                // Each value carries its group index i, its parsed id and its name.
                specGroup.getValues().add(new SpecGroup.SpecValue(i, Integer.parseInt(attributesBean.getId()), attributesBean.getName()));
            }
            skuTable.getSpecGroups().add(specGroup);
        }
        // The session gets the expanded map used for single-id lookups, while skuTable keeps the
        // map built above.
        skuSession.setSkuMap(SkuKeys.expandSkuMap(skuTable.getSkuMap()));
        return skuTable;
    }

    /**
     * 选择变化后数量回到 1，重新找选中的库存。
     */
    private void updateSelection() {
        goodsCount = 1;
        List<SpecGroup.SpecValue> values = skuSession.getSelectedValues();
        String key = "";
        String names = "";
        for (SpecGroup.SpecValue value : values) {
            // Ids are joined in selection order, so picking 12 then 5 gives "12;5", which is
            // normalized before the lookup; names are joined the same way.
            key = TextUtils.isEmpty(key) ? "" + value.getId() : key + ";" + value.getId();
            names = TextUtils.isEmpty(names) ? value.getName() : names + ";" + value.getName();
        }
        selectedInventory = null;
        // A selection that misses any group leaves selectedInventory null.
        if (values.size() == goodsSpecsBean.getSpecs().size() && values.size() > 0) {
            selectedInventory = findInventory(SkuKeys.normalizeKey(key));
        }
        if (selectedInventory != null) {
            price = PriceUtils.formatPrice(selectedInventory.getGoods_price());
            stock = Integer.parseInt(selectedInventory.getStock());
            // Without a match, stock and buyLimit keep their last values; the count buttons check
            // selectedInventory first.
            buyLimit = Integer.parseInt(selectedInventory.getBuy_limit());
        } else {
            price = "";
        }
        specNames = names;
        // A copy, so later changes to the session's list do not alter it.
        selectedSpecs = new ArrayList<>(values);
        tvChoosedSku.setText(values.isEmpty() ? "请选择规格属性" : "已选：" + names);
        refreshTotal();
    }

    private InventoryBean findInventory(String key) {
        for (InventoryBean inventoryBean : goodsSpecsBean.getInventory()) {
            // The first inventory whose normalized ids equal the key wins.
            if (key.equals(SkuKeys.normalizeKey(inventoryBean.getSpec_ids()))) {
                return inventoryBean;
            }
        }
        return null;
    }

    /**
     * 显示单价和总点数（单价 x 数量），并把选择告诉详情页
     */
    private void refreshTotal() {
        tvByCount.setText(goodsCount + "");
        // The minus sign is greyed while the count is 1, the lowest it can go.
        tvByCountLess.setTextColor(Color.parseColor(goodsCount > 1 ? "#333333" : "#aaaaaa"));
        if (selectedInventory != null) {
            tvGoodsPrice.setText("价格：" + price);
            // Example: price "12.50" and count 3 show formatPrice(37.5) followed by 点.
            tvBayPrice.setText("售价: " + PriceUtils.formatPrice(Double.parseDouble(price) * goodsCount) + "点");
        } else {
            tvGoodsPrice.setText("价格：" + PriceUtils.formatPrice(goodsDetailBean.getGoods_min_price()));
            tvBayPrice.setText("售价: 点");
        }
        // Sent on every count or selection change, with a null inventory when none matches, so the
        // detail page always holds the current state.
        activity.setSelectedSku(selectedInventory, goodsCount);
        activity.updateSelection(selectedSpecs, specNames, price);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // 库存多于限购时以限购为上限（限购为 0 表示不限），否则以库存为上限
            case R.id.tv_by_count_add:
                if (selectedInventory == null) {
                    ToastUtils.showShortToast("请选择商品属性");
                } else if (buyLimit > 0 && buyLimit < stock && goodsCount >= buyLimit) {
                    ToastUtils.showShortToast("超过最大购买数量");
                } else if (goodsCount >= stock) {
                    ToastUtils.showShortToast("库存不足");
                } else {
                    goodsCount++;
                    refreshTotal();
                }
                break;
            case R.id.tv_by_count_less:
                if (goodsCount > 1) {
                    goodsCount--;
                    refreshTotal();
                }
                break;
            case R.id.tv_go_bay:
            case R.id.tv_add_shopping:
                if (selectedInventory == null) {
                    ToastUtils.showShortToast("请选择商品属性");
                } else {
                    dismiss();
                    // The same view is passed on so the detail page can tell buying from adding to
                    // the cart by its id.
                    activity.onViewClicked(view);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Set after super.show: the window sits at the bottom at full width, and removing the
        // decor padding lets it reach both edges.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    /**
     * 详情页销毁时调用，之后不能再 refreshView
     */
    public void releaseResources() {
        // Only refreshView creates the session, and it runs from onCreate, so the session is null
        // if the dialog was never shown.
        if (skuSession != null) {
            skuSession.reset();
        }
        skuSession = null;
        activity = null;
    }
}
