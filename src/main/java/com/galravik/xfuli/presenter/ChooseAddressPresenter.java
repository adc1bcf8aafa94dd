/*
 * Fetches one level of the region hierarchy for ChooseAddressDialog: given a parent id and a
 * level, it requests the children and passes them back together with those same two values. It is
 * not a BasePresenter. The dialog arrives through the constructor, tags the request, and is never
 * cleared by this class, so the null checks only guard against a null passed in.
 */
package com.galravik.xfuli.presenter;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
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

    /**
     * The callback captures id and index and echoes them to fillList. This tells the dialog which
     * parent and level a response belongs to, even when it arrives late or several requests are in
     * flight. Failures go to the dialog's showError.
     */
    public void loadAddresses(String id, int index) {
        OkGo.get(AppConstants.URL_SYSTEM_ADDRESS)
                .tag(dialog)
                .params("parent_id", id)
                .params("level", index)
                .execute(new JsonCallback<BaseBean<List<ChooseAddressBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ChooseAddressBean>> bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(BaseBean<List<ChooseAddressBean>> bean) {
                        if (dialog != null) {
                            dialog.fillList(bean.getData(), id, index);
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
