/*
 * Lists the user's shipping addresses and returns the chosen one to the caller. initViews builds
 * the list, marking the address passed in, and asks AddressPresenter to load. The presenter
 * answers through showAddresses or showError, which switch StateLayout between its empty, content
 * and error views. A tapped row, or an address just created in EditAddressActivity, goes back
 * through returnAddress. Leaving by the back button sets no result data.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.SelectAddressAdapter;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.presenter.AddressPresenter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.ui.activity.contract.AddressSelectView;
import com.galravik.xfuli.view.StateLayout;

import java.util.List;

/**
 * 选择收货地址。Picking a row, or saving a new address, returns RESULT_OK with the AddressBean as
 * extra "address"; the current one arrives in the same extra.
 */
public class SelectAddressActivity extends BaseActivity implements AddressSelectView {

    /**
     * Request code checked in onActivityResult to recognise the result coming back from the
     * new-address editor.
     */
    private static final int REQUEST_NEW_ADDRESS = 101;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;

    private AddressPresenter addressPresenter;
    private SelectAddressAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        addressPresenter = new AddressPresenter();
        return addressPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initViews() {
        titleName.setText("选择收货地址");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with no rows. The current address from the caller's extra is null when
        // the caller passed none.
        adapter = new SelectAddressAdapter(R.layout.item_select_address, null,
                (AddressBean) getIntent().getSerializableExtra("address"));
        rv.setAdapter(adapter);
        // Only child-view clicks inside a row select it. The row is highlighted and then returned
        // at once, so the screen closes on the first tap.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                adapter.toggleSelection(position);
                returnAddress((AddressBean) quickAdapter.getData().get(position));
            }
        });
        // The retry action in the error or empty state repeats the same load request.
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                loadAddresses();
            }
        });
        loadAddresses();
    }

    private void loadAddresses() {
        // The loading state is shown before every request, so retries show progress too.
        stateLayout.showLoading();
        addressPresenter.loadShippingAddresses("0");
    }

    private void returnAddress(AddressBean address) {
        Intent data = new Intent();
        data.putExtra("address", address);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick({R.id.title_back, R.id.tv_new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_new_address:
                Intent intent = new Intent(this, EditAddressActivity.class);
                intent.putExtra("is_new_address", true);
                startActivityForResult(intent, REQUEST_NEW_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed creation that carries data continues. Cancelling the editor leaves this
        // list open.
        if (requestCode == REQUEST_NEW_ADDRESS && resultCode == RESULT_OK && data != null) {
            returnAddress((AddressBean) data.getSerializableExtra("new_address_bean"));
        }
    }

    @Override
    public void showAddresses(List<AddressBean> result) {
        // A null or empty list shows the empty hint and does not touch the adapter, so any rows it
        // already holds stay behind the hint.
        if (result == null || result.isEmpty()) {
            stateLayout.showEmptyHint("暂无收货地址");
        } else {
            stateLayout.showContent();
            adapter.setNewData(result);
        }
    }

    @Override
    public void showError(int code, String message) {
        stateLayout.showErrorHint(message);
    }
}
