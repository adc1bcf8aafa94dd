/*
 * Binds saved-address rows with name, phone and full address and shows whether each address is the
 * default. The default toggle, delete and edit views are exposed as child-click targets.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.AddressBean;

import java.util.List;

public class ManageAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        convertAddress(helper, item);
    }

    public ManageAddressAdapter(@Nullable List data) {
        super(R.layout.item_manage_address, data);
    }

    protected void convertAddress(BaseViewHolder helper, AddressBean item) {
        // The parts are joined with no separator; each + "" adds nothing, and a null part appears
        // as the text null.
        helper.setText(R.id.tv_name,item.getContact_name())
              .setText(R.id.tv_phone,item.getContact_mobile())
              .setText(R.id.tv_address,item.getProvince_name()+""+item.getCity_name()+""+item.getDistrict_name()+""+item.getAddress())
                .addOnClickListener(R.id.ll_default)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_edit)
              ;

        // is_default must parse as an int; 1 shows the selected icon, and any other number shows
        // the unselected one.
        if(Integer.parseInt(item.getIs_default())==1){
            helper.setImageResource(R.id.iv_default,R.drawable.icon_selected_address);
        }else{
            helper.setImageResource(R.id.iv_default,R.drawable.icon_not_selected);
        }
    }

}
