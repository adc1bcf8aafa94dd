package com.galravik.xfuli.presenter;

import com.b.a.b_2;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.ChooseAddressBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.view.ChooseAddressDialog;

import java.util.List;

public class ChooseAddressPresenter {
    private ChooseAddressDialog dialog;

    public ChooseAddressPresenter(ChooseAddressDialog dialog) {
        this.dialog = dialog;
    }

    public void loadAddresses(String id, int index) {
        b_2.a("http://server.example/app/system/address")
                .a((Object) dialog)
                .a("parent_id", id)
                .a("level", index)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleSuccess((BaseBean) bean);
                    }

                    public void handleSuccess(BaseBean<List<ChooseAddressBean>> bean) {
                        if (dialog != null) {
                            dialog.fillList(bean.getData());
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                        if (dialog != null) {
                            dialog.showError(code, msg);
                        }
                    }
                });
    }
}
