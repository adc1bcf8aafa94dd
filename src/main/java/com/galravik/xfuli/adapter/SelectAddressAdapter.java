package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.AddressBean;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private AddressBean selectedAddress;

    public SelectAddressAdapter(int layoutResId, @Nullable List<AddressBean> data, AddressBean selectedAddress) {
        super(layoutResId, data);
        this.selectedAddress = selectedAddress;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_take_name, item.getContact_name())
                .setText(R.id.tv_take_phone, item.getContact_mobile())
                .setText(R.id.tv_take_addres, item.getProvince_name() + item.getCity_name()
                        + item.getDistrict_name() + item.getAddress());
        ImageView choose_view = helper.getView(R.id.iv_address_choosed_state);
        // Until a row is tapped, each bind marks the row whose id equals the initial address and
        // takes the mark from a row that held it but doesn't. That address's id must be non-null.
        if (selectedAddress != null) {
            if (selectedPosition == helper.getAdapterPosition()) selectedPosition = -1;
            if (selectedAddress.getId().equals(item.getId())) {
                selectedPosition = helper.getAdapterPosition();
            }
        }
        if (selectedPosition == helper.getAdapterPosition()) {
            choose_view.setImageResource(R.drawable.icon_card_seleted);
        } else {
            choose_view.setImageResource(R.drawable.icon_card_notselect);
        }
        helper.addOnClickListener(R.id.rl_select_root);
    }

    /**
     * Tapping the selected row clears it; tapping another moves the mark. The tap replaces the
     * initial address, and the whole list redraws so the old row loses its highlight.
     */
    public void toggleSelection(int position) {
        selectedAddress = null;
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }
}
