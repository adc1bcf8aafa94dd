/*
 * Shows a goods item's spec groups in a RecyclerView, with one tag row per group and a plain
 * bottom row last, and turns the chosen tags into a price. The constructor reads specs and
 * inventory from the bean and builds the SKU table and session at once, so both exist before any
 * row binds. Each spec row gets a tag adapter over its group's values and registers it in the
 * session. A tag click goes through SkuSelector and then updateSelection. updateSelection joins
 * the selected ids, looks up the stock entry, and passes the price to the listener.
 */
package com.galravik.xfuli.sku;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.AttributesBean;
import com.galravik.xfuli.bean.GoodsSpecsBean;
import com.galravik.xfuli.bean.InventoryBean;
import com.galravik.xfuli.bean.SpecsBean;
import com.galravik.xfuli.sku.SkuTable.SpecGroup;
import com.galravik.xfuli.view.flowlayout.AutoFlowLayout;

import java.util.List;

/**
 * One row per spec group, then a single bottom row. Selection state lives in the static skuData
 * and skuSession, which every new adapter replaces.
 */
public class GoodsSpecsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gets the matched combination's price, or "" when the joined selection has no stock entry.
     */
    public interface OnSkuChangeListener {
        void onSkuChanged(String price);
    }

    static SkuTable skuData;
    static SkuSession skuSession;

    private Context context;
    private OnSkuChangeListener listener;

    private LayoutInflater inflater;
    private GoodsSpecsBean goodsSpecsBean;
    private List<SpecsBean> specsList;
    private List<InventoryBean> inventoryList;
    /**
     * Set after a match and left as it was when a selection has no entry.
     */
    public InventoryBean selectedInventory;
    private BottomViewHolder bottomHolder;
    /**
     * With two groups, positions 0 and 1 are spec rows and position 2 is the bottom row.
     */
    private int specViewType = 0;
    private int bottomViewType = 1;

    /**
     * After a match, holds that combination's stock; it starts at 1.
     */
    public int mustCount = 1;
    public int buyLimitCount = 1;

    public String price = "";
    /**
     * The ";"-joined id key of the last match, for example "12;30"; specNames holds the names in
     * the same order.
     */
    public String specIds = "";
    public String specNames = "";

    /**
     * getSpecs and getInventory must return non-null lists, and stock, buy_limit and attribute ids
     * must be numeric strings, or the constructor throws.
     */
    public GoodsSpecsAdapter(Context context, GoodsSpecsBean goodsSpecsBean) {
        this.context = context;
        this.goodsSpecsBean = goodsSpecsBean;
        this.specsList = this.goodsSpecsBean.getSpecs();
        this.inventoryList = this.goodsSpecsBean.getInventory();
        inflater = LayoutInflater.from(context);
        initSkuData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == specViewType) {
            return new ViewHolder(inflater.inflate(R.layout.item_goods_specs, parent, false));
        } else {
            // Only the most recently created bottom holder is kept.
            bottomHolder = new BottomViewHolder(
                inflater.inflate(R.layout.item_goods_specs_botton_line, parent, false)
            );
            return bottomHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == specsList.size() ? bottomViewType : specViewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vHolder, int position) {
        // The bottom row has nothing to bind.
        if (getItemViewType(position) == specViewType) {
            final ViewHolder holder = (ViewHolder) vHolder;
            final SpecsBean specsBean = specsList.get(position);
            holder.bindSpecs(context, position, specsBean);
        }
    }

    private void initSkuData() {
        skuSession = new SkuSession();
        skuData = new SkuTable();

        // The raw spec_ids is used as the key; a later inventory row with the same spec_ids
        // replaces the earlier one.
        for (InventoryBean inventoryBean : inventoryList) {
            skuData.getSkuMap().put(
                inventoryBean.getSpec_ids(),
                new SkuStock(
                    inventoryBean.getGoods_price(),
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
                // Each value records its group index i and its numeric attribute id, so a
                // selection can be traced back to its group.
                specGroup.getValues().add(
                    k, new SpecGroup.SpecValue(i, Integer.parseInt(attributesBean.getId()), attributesBean.getName())
                );
            }
            skuData.getSpecGroups().add(i, specGroup);
        }
        // Session lookups, for single ids and for joined keys alike, use this expanded map and not
        // skuData's map.
        skuSession.setSkuMap(SkuKeys.expandSkuMap(skuData.getSkuMap()));
        for (String key : skuSession.getSkuMap().keySet()) {
            Log.d("SKU Result", "key = " + key + " value = " + skuSession.getSkuMap().get(key));
        }
    }

    @Override
    public int getItemCount() {
        return specsList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_specs_name)
        TextView tvSpecsName;
        @BindView(R.id.autoflowlayout)
        AutoFlowLayout autoflowlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position indexes skuData.getSpecGroups(), which initSkuData filled in the same order as
         * specsList.
         */
        public void bindSpecs(Context context, final int position, SpecsBean specsBean) {
            tvSpecsName.setText(specsBean.getGroup_name());

            final SpecTagAdapter specTagAdapter = new SpecTagAdapter(
                context, autoflowlayout, skuData.getSpecGroups().get(position).getValues()
            );
            // Each bind appends an adapter, so the session list grows with every bind, including
            // rebinds of a recycled row.
            skuSession.getSpecTagAdapters().add(specTagAdapter);
            autoflowlayout.setAdapter(specTagAdapter);
            final SkuSelector selector = new SkuSelector(skuSession, specTagAdapter);
            autoflowlayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // This position is the tag index inside this row's group.
                    selector.onSelect(position);
                    autoflowlayout.notifyDataChanged();
                    // Runs after the selector so it reads the updated selection.
                    updateSelection();
                }
            });
            // Any value whose single-id entry is missing or has stock of 0 or less is disabled
            // and cannot be picked. Only this row's layout is refreshed, even when j points at
            // another group.
            for (int j = 0; j < skuSession.getSpecTagAdapters().size(); j++) {
                for (SkuTable.SpecGroup.SpecValue specValue : skuSession.getSpecTagAdapters().get(j).getValues()) {
                    // The key is the bare id as text, so id 12 looks up "12".
                    SkuStock skuStock = skuSession.getSkuMap().get("" + specValue.getId());
                    // 无库存的属性标记为不可选
                    if (skuStock == null || skuStock.getStock() <= 0) {
                        specValue.setStatus(SpecGroup.SpecValue.STATUS_DISABLE);
                    }
                }
                autoflowlayout.notifyDataChanged();
            }
        }
    }

    /**
     * With selected ids 12 and 30 and names Red and XL, key becomes "12;30" and names "Red;XL", in
     * the order getSelectedValues returns. An empty selection changes nothing and calls no
     * listener. setOnSkuChangeListener must have been called before a tag is clicked, because the
     * listener is called directly.
     */
    private void updateSelection() {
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
            // The key is not normalized, so it has to match the expanded map's key form exactly.
            if (skuSession.getSkuMap().get(key) != null) {
                this.specIds = key;
                this.specNames = names;
                this.price = skuSession.getSkuMap().get(key).getPrice();
                mustCount = skuSession.getSkuMap().get(key).getStock();
                if (buyLimitCount > mustCount) {

                }
                this.listener.onSkuChanged(price);
                // The listener runs before selectedInventory is updated, so during that call it
                // still holds the previous match.
                this.selectedInventory = findInventory(specIds);
            } else {
                // On a miss only the listener is told; specIds, specNames, price and mustCount
                // keep their last matched values.
                this.listener.onSkuChanged("");
            }
        }

    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A linear scan against the raw spec_ids that returns the last matching row, or null if none
     * matches.
     */
    private InventoryBean findInventory(String ids) {
        InventoryBean bean = null;
        for (InventoryBean inventoryBean : inventoryList) {
            if (ids.equals(inventoryBean.getSpec_ids())) {
                bean = inventoryBean;
            }
        }
        return bean;
    }

    public void setOnSkuChangeListener(OnSkuChangeListener listener) {
        this.listener = listener;
    }
}
