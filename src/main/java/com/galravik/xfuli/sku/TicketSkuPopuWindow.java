/*
 * A bottom-anchored dialog for buying a ticket item: it shows the image and name, one tag row per
 * spec group, and a quantity, then opens order confirmation or adds the item to the cart. onCreate
 * binds the views and calls refreshSpecs. refreshSpecs rebuilds the static SKU state, inflates the
 * rows into lyList, and restores values given through setSelectedAttrs. A tag click goes through
 * SkuSelector and then updateSelection. updateSelection resolves the normalized joined id key to
 * price, stock and buy limit, and reports to the host activity, which the casts require to be a
 * TicketDetailActivity. GoodsDetailPresenter results come back through the SimpleView methods, and
 * release clears the static state.
 */
package com.galravik.xfuli.sku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.GoodsDetailPresenter;
import com.galravik.xfuli.bean.AttributesBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsDetailBean;
import com.galravik.xfuli.bean.GoodsSpecsBean;
import com.galravik.xfuli.bean.InventoryBean;
import com.galravik.xfuli.bean.SpecsBean;
import com.galravik.xfuli.sku.SkuTable.SpecGroup;
import com.galravik.xfuli.ui.activity.ConfirmOrderActivity;
import com.galravik.xfuli.ui.activity.LoginActivity;
import com.galravik.xfuli.ui.activity.TicketDetailActivity;
import com.galravik.xfuli.ui.activity.contract.SimpleView;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;
import com.galravik.xfuli.view.flowlayout.AutoFlowLayout;

import java.util.List;

public class TicketSkuPopuWindow extends Dialog implements SimpleView {

    /**
     * Static, so all instances share one SKU state; refreshSpecs replaces it and release sets it
     * to null.
     */
    static SkuTable skuData;
    static SkuSession skuSession;
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_choosed_sku)
    TextView tvChoosedSku;
    @BindView(R.id.ly_sku_list)
    LinearLayout lyList;
    @BindView(R.id.tv_by_count_less)
    TextView tvByCountLess;
    @BindView(R.id.tv_by_count)
    TextView tvByCount;
    @BindView(R.id.tv_by_count_add)
    TextView tvByCountAdd;
    @BindView(R.id.tv_go_bay)
    TextView tvPopupGoBay;
    @BindView(R.id.rl_no_shopping_cart)
    RelativeLayout rlNoShoppingCart;
    @BindView(R.id.tv_add_shopping)
    TextView tvAddShopping;
    @BindView(R.id.rl_has_shopping_cart)
    RelativeLayout rlHasShoppingCart;
    @BindView(R.id.iv_has_goods)
    ImageView ivHasGoods;
    @BindView(R.id.tv_bay_price)
    TextView tvBayPrice;

    private Activity activity;
    private GoodsSpecsBean goodsSpecsBean;
    private GoodsDetailBean goodsDetailBean;
    private List<SpecsBean> specsList;
    private List<InventoryBean> inventoryList;
    public InventoryBean selectedInventory;

    private GoodsDetailPresenter presenter;
    /**
     * Kept by reference and applied on the next refreshSpecs, so setSelectedAttrs has to come
     * before onCreate or a later refresh.
     */
    private List<SpecGroup.SpecValue> selectedAttrs;

    private String detailTemplate = "cake";

    /**
     * mustCount is the matched combination's stock, buyLimitCount its buy limit, and goodsCount
     * the chosen quantity; updateSelection resets goodsCount to 1.
     */
    public int mustCount = 1;
    public int buyLimitCount = 1;
    public int goodsCount = 1;
    public String price = "";
    public String skuIds = "";
    public String skuNames = "";
    /**
     * Decides whether onBuyClicked and showStringResult go to order confirmation or to the cart.
     */
    private boolean buyNow = true;

    public TicketSkuPopuWindow(Activity activity, GoodsDetailBean goodsDetailBean, GoodsSpecsBean goodsSpecsBean) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.goodsSpecsBean = goodsSpecsBean;
        this.goodsDetailBean = goodsDetailBean;
        // goodsDetailBean is read here, so it must be non-null.
        this.detailTemplate = goodsDetailBean.getDetail_template();
        this.specsList = this.goodsSpecsBean.getSpecs();
        this.inventoryList = this.goodsSpecsBean.getInventory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_ticket_sku);
        ButterKnife.bind(this);
        // The presenter is created after binding, so its callbacks can reach the bound views.
        presenter = new GoodsDetailPresenter(this);
        refreshSpecs();
    }

    /**
     * Can run again: initSkuData replaces the session, which drops the current selection, and
     * lyList is emptied so rows are not doubled. initSkuData must come before the loop, which
     * reads skuData.getSpecGroups().get(i).
     */
    public void refreshSpecs() {
        ImageLoader.loadImage(activity, goodsDetailBean.getList_pic(), R.drawable.default_image_bg, ivGoodsImage, 15);
        // No combination is resolved yet, so isSkuComplete is false and the label shows no amount.
        setPriceText(PriceUtils.formatPrice(goodsDetailBean.getGoods_min_price()) + "");
        tvGoodsName.setText(goodsDetailBean.getGoods_name());
        initSkuData();
        rlNoShoppingCart.setVisibility(View.VISIBLE);
        lyList.removeAllViews();

        for (int i = 0; i < specsList.size(); i++) {
            SpecsBean specsBean = specsList.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_ticket_specs, null);
            TextView tvSpecsName = (TextView) view.findViewById(R.id.tv_specs_name);
            final AutoFlowLayout flowLayout = (AutoFlowLayout) view.findViewById(R.id.autoflowlayout_ticket);
            tvSpecsName.setText(specsBean.getGroup_name());
            final SpecTagAdapter specTagAdapter = new SpecTagAdapter(
                activity, flowLayout, skuData.getSpecGroups().get(i).getValues()
            );
            skuSession.getSpecTagAdapters().add(specTagAdapter);
            flowLayout.setAdapter(specTagAdapter);
            // Each row gets its own selector, tied to its own adapter and the shared session.
            final SkuSelector selector = new SkuSelector(skuSession, specTagAdapter);
            // The position passed to the click callback is the tag index inside this row's group.
            flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    selector.onSelect(position);
                    flowLayout.notifyDataChanged();
                    updateSelection();
                }
            });
            // Out-of-stock values are disabled first and then not restored. A previously
            // chosen value that is now out of stock therefore stays unselectable.
            for (int j = 0; j < skuSession.getSpecTagAdapters().size(); j++) {
                for (SkuTable.SpecGroup.SpecValue specValue : skuSession.getSpecTagAdapters().get(j).getValues()) {
                    SkuStock skuStock = skuSession.getSkuMap().get("" + specValue.getId());
                    // 无库存的属性标记为不可选
                    if (skuStock == null || skuStock.getStock() <= 0) {
                        specValue.setStatus(SpecGroup.SpecValue.STATUS_DISABLE);
                    }
                    // 恢复之前选中的属性
                    if (selectedAttrs != null) {
                        // contains uses SpecValue equality, and initSkuData creates new value
                        // objects on each refresh, so a match depends on how SpecValue defines
                        // equals.
                        if (selectedAttrs.contains(specValue) && specValue.getStatus() != SpecGroup.SpecValue.STATUS_DISABLE) {
                            specValue.setStatus(SpecGroup.SpecValue.STATUS_UNABLE);
                        }
                    }
                }
                flowLayout.notifyDataChanged();
            }
            if (selectedAttrs != null) {
                // The same passed-in list becomes the session's selection and is set again for
                // every row.
                skuSession.setSelectedValues(selectedAttrs);
            }
            lyList.addView(view);
        }
    }

    private void initSkuData() {
        skuSession = new SkuSession();
        skuData = new SkuTable();

        for (InventoryBean inventoryBean : inventoryList) {
            // Keys are normalized and prices formatted here, so later lookups must normalize their
            // keys the same way, as updateSelection and findInventory do.
            skuData.getSkuMap().put(
                SkuKeys.normalizeKey(inventoryBean.getSpec_ids()),
                new SkuStock(
                    PriceUtils.formatPrice(inventoryBean.getGoods_price()) + "",
                    Integer.parseInt(inventoryBean.getStock()),
                    Integer.parseInt(inventoryBean.getBuy_limit())
                )
            );
        }
        for (int i = 0; i < specsList.size(); i++) {
            SpecsBean specsBean = specsList.get(i);
            SpecGroup specGroup = new SpecGroup();
            specGroup.setName(specsBean.getGroup_name());
            List<AttributesBean> attributes = specsBean.getAttributes();
            for (int k = 0; k < attributes.size(); k++) {
                AttributesBean attributesBean = attributes.get(k);
                specGroup.getValues().add(
                    k, new SpecGroup.SpecValue(i, Integer.parseInt(attributesBean.getId()), attributesBean.getName())
                );
            }
            skuData.getSpecGroups().add(i, specGroup);
        }
        // The popup's lookups all go through this expanded map.
        skuSession.setSkuMap(SkuKeys.expandSkuMap(skuData.getSkuMap()));
        for (String key : skuSession.getSkuMap().keySet()) {
            Log.d("SKU Result", "key = " + key + " value = " + skuSession.getSkuMap().get(key));
        }
    }

    public void setSelectedAttrs(List<SpecGroup.SpecValue> selectedAttrs) {
        this.selectedAttrs = selectedAttrs;
    }

    /**
     * With selected ids 12 and 30, key becomes "12;30" and is then normalized. The quantity goes
     * back to 1 before the lookup, so any change of selection restarts the count.
     */
    private void updateSelection() {
        goodsCount = 1;
        tvByCount.setText(goodsCount + "");
        List<SkuTable.SpecGroup.SpecValue> selectedValues = skuSession.getSelectedValues();
        if (selectedValues.size() > 0) {
            String key = "";
            String names = "";
            for (SkuTable.SpecGroup.SpecValue specValue : selectedValues) {
                if (TextUtils.isEmpty(key)) {
                    key = key + specValue.getId();
                } else {
                    key = key + ";" + specValue.getId();
                }
                names = TextUtils.isEmpty(names) ? names + specValue.getName() : names + ";" + specValue.getName();
            }
            key = SkuKeys.normalizeKey(key);
            if (skuSession.getSkuMap().get(key) != null) {
                this.skuIds = key;
                this.skuNames = names;
                this.price = skuSession.getSkuMap().get(key).getPrice();
                mustCount = skuSession.getSkuMap().get(key).getStock();
                // Stock and buy limit are both read, and the add button checks the quantity
                // against them.
                buyLimitCount = skuSession.getSkuMap().get(key).getBuyLimit();
                if (goodsCount > mustCount) {

                }
                setPriceText(price);
                // This call reports the selectedInventory from before this update; refreshTotal
                // then reports the one found next.
                if (selectedInventory != null) {
                    ((TicketDetailActivity) activity).onInventorySelected(selectedInventory, goodsCount);//选择规格
                } else {
                    ((TicketDetailActivity) activity).onInventorySelected(null, goodsCount);//未选择规格
                }

                this.selectedInventory = findInventory(skuIds);
                // price must parse as an int, because refreshTotal multiplies it.
                refreshTotal();
                tvChoosedSku.setText("已选：" + skuNames);
            } else {
                // No entry for the key, so the selection is cleared and the activity gets null
                // inventory and SKU.
                tvChoosedSku.setText("请选择规格属性");
                this.skuIds = "";
                this.selectedInventory = null;
                setPointPriceText("");
                setPriceText("");
                ((TicketDetailActivity) activity).onInventorySelected(null, goodsCount);
                ((TicketDetailActivity) activity).onSkuSelected(null, "", "");
            }
        } else {
            // Nothing is selected, so the same reset happens.
            tvChoosedSku.setText("请选择规格属性");
            this.skuIds = "";
            this.selectedInventory = null;
            setPointPriceText("");
            setPriceText("");
            ((TicketDetailActivity) activity).onInventorySelected(null, goodsCount);//未选择规格
            ((TicketDetailActivity) activity).onSkuSelected(null, "", "");
        }
    }

    /**
     * With price "30" and goodsCount 3, the point total becomes "90". Each call also reports the
     * inventory and the selected values to the activity.
     */
    private void refreshTotal() {
        setPointPriceText((Integer.parseInt(price) * goodsCount) + "");
        ((TicketDetailActivity) activity).onInventorySelected(selectedInventory, goodsCount);
        ((TicketDetailActivity) activity).onSkuSelected(skuSession.getSelectedValues(), skuNames, price + "");
    }

    /**
     * 设置价格
     */
    public void setPriceText(String price) {
        // An amount is shown only while a complete combination is resolved.
        if (!TextUtils.isEmpty(price) && isSkuComplete()) {
            tvGoodsPrice.setText("价格：" + price);
        } else {
            tvGoodsPrice.setText("价格：");
        }
    }

    /**
     * 设置售价（点数）
     */
    public void setPointPriceText(String point) {
        if (!TextUtils.isEmpty(point) && isSkuComplete()) {
            tvBayPrice.setText("售价: " + point + "点");
        } else {
            tvBayPrice.setText("售价: 点");
        }
    }

    /**
     * Each raw spec_ids is normalized so it compares with the normalized skuIds. The last match
     * wins, and the result is null if nothing matches.
     */
    private InventoryBean findInventory(String ids) {
        InventoryBean bean = null;
        for (InventoryBean inventoryBean : inventoryList) {
            if (ids.equals(SkuKeys.normalizeKey(inventoryBean.getSpec_ids()))) {
                bean = inventoryBean;
            }
        }
        return bean;
    }

    @Override
    public void show() {
        super.show();
        // Full width, wrap-content height and gravity BOTTOM make the dialog a bottom sheet; the
        // decor padding is cleared so it reaches the screen edges.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.iv_close, R.id.tv_by_count_add, R.id.tv_by_count_less, R.id.tv_go_bay, R.id.tv_add_shopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://弹窗的关闭按钮
                dismiss();
                break;

            case R.id.tv_by_count_add://增加购买数量
                if (!isSkuComplete()) {
                    ToastUtils.showShortToast("请选择商品属性");
                    return;
                }
                // The buy limit applies only when stock exceeds it. With stock 5 and limit 2,
                // adding stops at 2 with the limit message. With stock 2 and limit 5, it stops at
                // 2 with the stock message.
                if (mustCount > buyLimitCount) {
                    if (goodsCount == buyLimitCount) {
                        ToastUtils.showShortToast("超过最大购买数量");
                        return;
                    }
                }
                if (goodsCount == mustCount) {
                    ToastUtils.showShortToast("库存不足");
                    return;
                }
                goodsCount = goodsCount + 1;
                tvByCount.setText(goodsCount + "");
                // Above 1 the minus button gets the active color.
                tvByCountLess.setTextColor(Color.parseColor("#333333"));
                refreshTotal();
                break;
            case R.id.tv_by_count_less://减少购买数量
                // The quantity never drops below 1.
                if (goodsCount == 1) {
                    return;
                }
                goodsCount = goodsCount - 1;
                tvByCount.setText(goodsCount + "");
                refreshTotal();
                if (goodsCount == 1) {
                    // At 1 the minus button is greyed.
                    tvByCountLess.setTextColor(Color.parseColor("#aaaaaa"));
                } else {
                    tvByCountLess.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.tv_go_bay://直接下单
                buyNow = true;
                onBuyClicked();
                break;

            case R.id.tv_add_shopping:// 加入购物车
                buyNow = false;
                onBuyClicked();
                break;
        }
    }

    /**
     * With three groups, "12;30;41" splits into 3 parts and is complete, while "12;30" is not.
     * With one group, or none, any non-empty skuIds is complete.
     */
    private boolean isSkuComplete() {
        boolean complete = false;
        if (!TextUtils.isEmpty(skuIds)) {
            int specSize = goodsSpecsBean.getSpecs().size();
            if (specSize > 1) {
                if (skuIds.contains(";") && (skuIds.split(";").length >= specSize)) {
                    complete = true;
                }
            } else {
                complete = true;
            }
        }
        return complete;
    }

    private void onBuyClicked() {
        // A logged-out user gets the dialog closed and the login screen opened; no purchase action
        // runs.
        if (UserUtils.isLoggedIn()) {
            // 登录状态
            if (!isSkuComplete()) {
                ToastUtils.showShortToast("请选择商品属性");
            } else {
                if (buyNow) {
                    // 直接购买
                    goToConfirmOrder();
                } else {
                    // 加入购物车
                    ((TicketDetailActivity) activity).setBuyNow(false);
                    // The arguments are the selected SKU id, the quantity as text, and "1".
                    presenter.addToCart(
                        selectedInventory.getSku_id(), goodsCount + "", 1 + ""
                    );
                    // The dialog closes right after the request, and the outcome arrives in
                    // showAddToCartResult or showAddToCartError.
                    dismiss();
                }
            }
        } else {
            // 未登录状态
            dismiss();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showStringResult(BaseBean<String> baseBean) {

        // Carries out again the action that buyNow records.
        if (buyNow) {
            goToConfirmOrder();
        } else {
            presenter.addToCart(
                selectedInventory.getSku_id(), goodsCount + "", 1 + ""
            );
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ((TicketDetailActivity) activity).requestSpecs(2);
        // The activity is asked to reload specs before the message is shown.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showAddToCartResult(BaseBean baseBean) {
        ((TicketDetailActivity) activity).dismissLoading();
        ivHasGoods.setVisibility(View.VISIBLE);
        ((TicketDetailActivity) activity).setHasGoodsVisible(true);
    }

    @Override
    public void showAddToCartError(int errorCode, String msg) {
        ((TicketDetailActivity) activity).dismissLoading();
        ToastUtils.showShortToast(msg);
    }

    private void goToConfirmOrder() {
        // skuIds can be complete while findInventory found no row, and this check covers that
        // case.
        if (selectedInventory == null) {
            ToastUtils.showShortToast("所选择的规格不在了");
            return;
        }
        ((TicketDetailActivity) activity).onInventorySelected(selectedInventory, goodsCount);
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        // ConfirmOrderActivity reads these extra keys, so renaming one breaks the handoff.
        intent.putExtra("mustCount", mustCount);// 库存限制
        intent.putExtra("buyLimitCount", buyLimitCount); // 购买限制
        intent.putExtra("goodsCount", goodsCount);
        intent.putExtra("sku", selectedInventory);
        intent.putExtra("goodsDetail", goodsDetailBean);
        intent.putExtra("price", price);
        activity.startActivity(intent);
        // Dismissed only after the next screen is started.
        dismiss();
    }

    /**
     * Afterwards the static skuSession and skuData, the activity and the presenter are all null,
     * so anything that reads them, including refreshSpecs, needs a new dialog.
     */
    public void release() {
        if (skuSession != null) {
            skuSession.reset();
        }
        if (skuSession != null) {
            skuData.clear();
        }
        this.activity = null;
        skuSession = null;
        skuData = null;
        this.presenter = null;
    }
}
