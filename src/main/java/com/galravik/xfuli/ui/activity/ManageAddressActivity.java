/*
 * Shows the user's saved addresses in a list and lets them edit, delete, add or mark one as
 * default. The presenter delivers addresses to showAddresses. Edit and add open
 * EditAddressActivity for a result, while delete and set-default go to the presenter behind a
 * loading view. Each successful edit, delete or set-default reloads the whole list through
 * loadAddresses(0), and the StateLayout switches between loading, empty, error and content views.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.ManageAddressAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.AddressPresenter2;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.ui.activity.contract.AddressListView;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.LogUtils;
import com.galravik.xfuli.view.StateLayout;
import com.galravik.xfuli.view.dialog.BaseDialog;
import com.galravik.xfuli.view.dialog.ConfirmDialog;

import java.util.List;

/**
 * 管理地址
 */

public class ManageAddressActivity extends BaseActivity implements AddressListView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_button)
    TextView titleRightButton;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    /**
     * Set in createAddressPresenter; initViews uses it at once, so it must be created before
     * initViews runs.
     */
    private AddressPresenter2 addressPresenter;
    /**
     * Null until the first non-empty showAddresses; item clicks index into it, and positions line
     * up with the rows because the adapter is given this same list.
     */
    private List<AddressBean> addressList;
    private ManageAddressAdapter adapter;
    /**
     * One request code for both adding and editing; only RESULT_OK makes onActivityResult reload
     * the list.
     */
    public static final int REQUEST_EDIT_ADDRESS = 111;

    @Override
    protected BasePresenter createPresenter() {
        return createAddressPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_address;
    }

    protected AddressPresenter2 createAddressPresenter() {
        addressPresenter = new AddressPresenter2();
        return addressPresenter;
    }

    @Override
    protected void initViews() {
        titleName.setText("地址管理");
        stateLayout.showLoading();
        addressPresenter.loadAddresses(0);
        // setListeners must come after this, because it attaches a listener to the adapter created
        // here.
        initRecyclerView();
        setListeners();
    }

    private void setListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // Existing addresses are opened with is_new_address false and the chosen
                        // AddressBean as an extra.
                        Intent intent = new Intent(ManageAddressActivity.this, EditAddressActivity.class);
                        intent.putExtra("is_new_address", false);
                        intent.putExtra("addressbean", addressList.get(position));
                        startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
                        break;
                    case R.id.tv_delete:
                        showDeleteDialog(position);
                        break;
                    case R.id.ll_default:
                        setDefaultAddress(position);
                        break;
                }
            }
        });
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                // A retry reloads without showing the loading view first.
                addressPresenter.loadAddresses(0);
            }
        });
    }

    /**
     * 显示删除地址的对话框
     */
    private void showDeleteDialog(final int position) {
        DialogText dialogText = new DialogText();
        dialogText.setTitle(getString(R.string.dialog_title));
        dialogText.setBody("您确定要删除该地址吗？");
        dialogText.setNegative(getString(R.string.dialog_negative));
        dialogText.setPositive(getString(R.string.dialog_positive));

        ConfirmDialog confirmDialog = new ConfirmDialog(this, dialogText);
        confirmDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {
                showDefaultLoading();
                // The id is read when the user confirms, from the list entry at the position that
                // was tapped.
                String address_id = addressList.get(position).getId();
                addressPresenter.deleteAddress(address_id);
            }
        });
        confirmDialog.show();

    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(int position) {
        AddressBean addressBean = addressList.get(position);
        // An address already marked "1" sends no request and shows no loading view.
        if (!addressBean.getIs_default().equals("1")) {
            showDefaultLoading();
            String id = addressBean.getId();
            addressPresenter.setDefaultAddress(id);
        }
    }

    private void initRecyclerView() {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ManageAddressAdapter(addressList);
        rv.setAdapter(adapter);
    }

    @OnClick({R.id.ll_new_address, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_address:
                // New addresses open the same editor with is_new_address true and no bean.
                Intent intent = new Intent(this, EditAddressActivity.class);
                intent.putExtra("is_new_address", true);
                startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void showAddresses(List<AddressBean> addresses) {
        // A null or empty result shows the empty view; addressList and the adapter are not changed
        // in that case.
        if (addresses == null || addresses.size() == 0) {
            stateLayout.showEmpty();
        } else {
            this.addressList = addresses;
            adapter.setNewData(addressList);
            stateLayout.showContent();
        }
    }

    @Override
    public void showError(int errCode, String msg) {
        // Errors show both in the state layout and as a toast with the same message.
        stateLayout.showErrorHint(msg);
        ToastUtils.showShortToast(msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_ADDRESS && resultCode == RESULT_OK) {
            LogUtils.d("hehe", "地址更新");
            stateLayout.showLoading();
            addressPresenter.loadAddresses(0);

        }
    }

    /**
     * Called after a set-default request succeeds.
     */
    @Override
    public void showDefaultSet() {
        // A successful set-default closes the loading view,
        // confirms to the user and reloads the list.
        dismissLoading();
        ToastUtils.showShortToast("设置成功");
        addressPresenter.loadAddresses(0);

    }

    /**
     * On failure the loading view closes and the message is shown, but the list is not reloaded.
     */
    @Override
    public void showSetDefaultError(int errCode, String msg) {
        dismissLoading();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showAddressDeleted() {
        // A successful delete closes the loading view, confirms to
        // the user and reloads the list.
        dismissLoading();
        ToastUtils.showShortToast("删除成功");
        addressPresenter.loadAddresses(0);

    }

    /**
     * Same as a set-default failure: the loading view closes, the message is toasted, and there is
     * no reload.
     */
    @Override
    public void showDeleteError(int errCode, String msg) {
        dismissLoading();
        ToastUtils.showShortToast(msg);
    }
}
