/*
 * List adapter that shows one row per spec group and wires the sku selection logic behind it.
 * initData turns the goods inventories into a raw sku map and the specs into SkuTable groups, then
 * stores the expanded map in a new SkuSession. Each row's holder creates a SpecTagAdapter for its
 * group, registers it in the session and routes taps through a SkuSelector. After each tap,
 * updateSelection looks up the chosen combination and reports its price to the listener. The
 * selected ids, names, price, stock and inventory are left in public fields for the caller.
 */
package com.galravik.xfuli.sku;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.AttributesBean;
import com.galravik.xfuli.bean.GoodsSpecsBean;
import com.galravik.xfuli.bean.InventoryBean;
import com.galravik.xfuli.bean.SpecsBean;
import com.galravik.xfuli.view.flowlayout.AutoFlowLayout;

import java.util.List;

/**
 * 所有商品属性的选项
 */
public class SkuSpecAdapter extends BaseAdapter {
    /**
     * Static, so building another SkuSpecAdapter replaces the table and session seen by every
     * instance and holder.
     */
    static SkuTable skuTable;
    static SkuSession skuSession;
    private List<SpecsBean> specs;
    private List<InventoryBean> inventories;

    private LayoutInflater inflater;
    private Context context;

    private SpecViewHolder specHolder;
    private OnSkuChangeListener listener;
    private int selectedPosition = 0;
    private int defaultCount = 1; // 初始化时购买数量

    /**
     * Set by updateSelection from findInventory; null when no inventory's spec_ids equals the
     * joined selection.
     */
    public InventoryBean selectedInventory; // 被选中的库存对象
    public int stock = 1;             // 选中商品的库存数量
    public int buyCount = 1;             // 购买数量
    public String price = "";           // 选中商品的价格
    public String specIds = "";         // 选中商品的属性IDs
    public String specNames = "";       // 选中商品的属性名称
    private GoodsSpecsBean goodsSpecs;

    /**
     * goodsSpecs must supply non-null spec and inventory lists; initData runs here, so the maps
     * exist before the first getView.
     */
    public SkuSpecAdapter(Context context, GoodsSpecsBean goodsSpecs) {
        this.context = context;
        this.goodsSpecs = goodsSpecs;
        this.specs = goodsSpecs.getSpecs();
        this.inventories = goodsSpecs.getInventory();
        this.inflater = LayoutInflater.from(context);

        initData();
    }

    @Override
    public int getCount() {
        return specs.size();
    }

    @Override
    public Object getItem(int position) {
        return specs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row and holder are built on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.item_goods_specs, parent, false);

        SpecViewHolder holder = new SpecViewHolder();
        holder.nameView = (TextView) view.findViewById(R.id.tv_specs_name);
        holder.flowLayout = (AutoFlowLayout) view.findViewById(R.id.autoflowlayout);

        view.setTag(holder);

        SpecsBean bean = specs.get(position);
        holder.bind(context, position, bean);

        return view;
    }

    private void initData() {
        skuSession = new SkuSession();
        skuTable = new SkuTable();
        // create data
        for (InventoryBean bean : inventories) {
            // Stock and buy limit strings go through Integer.parseInt, so a non-numeric value
            // throws; spec_ids is stored as given and is sorted only by the expansion.
            skuTable.getSkuMap().put(bean.getSpec_ids(), new SkuStock(bean.getGoods_price(), Integer.parseInt(bean.getStock()), Integer.parseInt(bean.getBuy_limit())));
        }
        for (int i = 0; i < specs.size(); i++) {
            SpecsBean bean = specs.get(i);
            SkuTable.SpecGroup group = new SkuTable.SpecGroup();
            group.setName(bean.getGroup_name());
            List<AttributesBean> list = bean.getAttributes();
            for (int j = 0; j < list.size(); j++) {
                AttributesBean attributesBean = list.get(j);
                // The order is the group's position i, which SkuSelector uses to tell groups
                // apart.
                group.getValues().add(j, new SkuTable.SpecGroup.SpecValue(i, Integer.parseInt(attributesBean.getId()), attributesBean.getName()));
            }
            skuTable.getSpecGroups().add(i, group);
        }
        // expand
        skuSession.setSkuMap(SkuKeys.expandSkuMap(skuTable.getSkuMap()));
        for (String key : skuSession.getSkuMap().keySet()) {
            Log.d("SKU Result", "key = " + key + " value = " + skuSession.getSkuMap().get(key));
        }
    }

    /**
     * Joins the selected ids and names in session order, which is group order, and looks the id
     * string up in the expanded map, so partial selections can match too. Nothing is reported when
     * nothing is selected. setListener must be called before the first tap, since listener is used
     * without a null check.
     */
    private void updateSelection() {
        List<SkuTable.SpecGroup.SpecValue> selectedValues = skuSession.getSelectedValues();
        if (selectedValues.size() > 0) {
            String skuId = "";
            String names = "";
            for (SkuTable.SpecGroup.SpecValue value : selectedValues) {
                if (TextUtils.isEmpty(skuId)) {
                    skuId = "" + value.getId();
                } else {
                    skuId += ";" + value.getId();
                }
                if (TextUtils.isEmpty(names)) {
                    names = "" + value.getName();
                } else {
                    names += ";" + value.getName();
                }
            }
            if (skuSession.getSkuMap().get(skuId) != null) {
                specIds = skuId;
                specNames = names;
                price = skuSession.getSkuMap().get(skuId).getPrice();
                stock = skuSession.getSkuMap().get(skuId).getStock();
                if (buyCount > stock) {
                }
                listener.onSkuChanged(price);
                // findInventory matches whole spec_ids strings, so a selection that equals no
                // inventory's spec_ids leaves this null.
                selectedInventory = findInventory(specIds);
            } else {
                // An empty price tells the listener that the joined selection has no entry.
                listener.onSkuChanged("");
            }
        }
    }

    /**
     * 根据spec_ids找到库存对象
     */
    private InventoryBean findInventory(String spec_ids) {
        // Linear scan; when several inventories share the same spec_ids, the last one wins.
        InventoryBean inventoryBean = null;
        for (InventoryBean bean : inventories) {
            if (spec_ids.equals(bean.getSpec_ids())) {
                inventoryBean = bean;
            }
        }
        return inventoryBean;
    }

    public class SpecViewHolder {
        TextView nameView;
        AutoFlowLayout flowLayout;

        public void bind(Context context, int position, SpecsBean data) {
            nameView.setText(data.getGroup_name());

            // The tag adapter wraps the group's own value list, so status changes made by
            // SkuSelector show up in SkuTable too.
            SpecTagAdapter adapter = new SpecTagAdapter(context, flowLayout, skuTable.getSpecGroups().get(position).getValues());
            skuSession.getSpecTagAdapters().add(adapter);
            flowLayout.setAdapter(adapter);
            SkuSelector selector = new SkuSelector(skuSession, adapter);
            // Order per tap: the selector updates statuses and the session selection first, this
            // row is redrawn, then updateSelection reads the new selection.
            flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    selector.onSelect(position);
                    flowLayout.refreshViews();
                    updateSelection();
                }
            });
            // Initial pass over every group bound so far: a value whose single-id entry is missing
            // or out of stock starts as DISABLE, and only this row's layout is redrawn.
            for (int i = 0; i < skuSession.getSpecTagAdapters().size(); i++) {
                for (SkuTable.SpecGroup.SpecValue value : skuSession.getSpecTagAdapters().get(i).getValues()) {
                    if (skuSession.getSkuMap().get("" + value.getId()) == null || skuSession.getSkuMap().get("" + value.getId()).getStock() <= 0) {
                        value.setStatus(SkuTable.SpecGroup.SpecValue.STATUS_DISABLE);
                    }
                }
                flowLayout.refreshViews();
            }
        }
    }

    public void setListener(OnSkuChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSkuChangeListener {
        void onSkuChanged(String price);
    }
}
