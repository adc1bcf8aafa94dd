/*
 * Creates or edits one shipping address. The EXTRA_NEW_ADDRESS_FLAG extra picks the mode. Edit
 * mode fills the form from a serialized AddressBean and seeds chosenAreas with its province, city
 * and district. The area dialog replaces chosenAreas. Save checks for three areas and a non-empty
 * name, phone and detail before calling the presenter. A saved address comes back as
 * "new_address_bean" with RESULT_OK, a delete returns RESULT_OK with no data, and both paths close
 * the screen, while errors only show a toast.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.ShippingAddressPresenter;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.ChooseAddressBean;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.ui.activity.contract.AddressEditView;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.view.ChooseAddressDialog;
import com.galravik.xfuli.view.dialog.BaseDialog;
import com.galravik.xfuli.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends BaseActivity implements AddressEditView {

  /**
   * When this extra is missing the screen treats the address as new.
   */
  public static final String EXTRA_NEW_ADDRESS_FLAG = "is_new_address";
  public static final String EXTRA_ADDRESS_BEAN = "addressbean";

  @BindView(R.id.title_back) ImageView titleBack;
  @BindView(R.id.title_name) TextView titleName;
  @BindView(R.id.title_right_button) TextView titleRightButton;
  @BindView(R.id.et_name) EditText etName;
  @BindView(R.id.et_phone) EditText etPhone;
  @BindView(R.id.tv_area) TextView tvArea;
  @BindView(R.id.et_area_detail) EditText etAreaDetail;
  @BindView(R.id.tv_delete) TextView tvDelete;
  @BindView(R.id.cb_default) CheckBox cbDefault;

  private ShippingAddressPresenter addressPresenter;

  /**
   * Holds province, city and district in that order; saveAddress reads indexes 0 to 2 and accepts
   * exactly three entries.
   */
  public List<ChooseAddressBean> chosenAreas = new ArrayList<ChooseAddressBean>();//存放选中地区的数据

  /**
   * Stays "" for a new address; edit mode takes the bean's id, which both save and delete send.
   */
  private String addressId = "";

  private boolean isNewAddress;

  /**
   * Used for a new address; edit mode replaces it with the bean's source id.
   */
  private String sourceId = "0";
  private AddressBean address;

  @Override protected BasePresenter createPresenter() {
    // Goes through initPresenter so addressPresenter refers to the same instance the base class
    // receives.
    return initPresenter();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_edit_address;
  }

  protected ShippingAddressPresenter initPresenter() {
    addressPresenter = new ShippingAddressPresenter();
    return addressPresenter;
  }

  @Override protected void initViews() {
    titleRightButton.setVisibility(View.VISIBLE);
    titleRightButton.setText("保存");
    loadAddressData();
  }

  private void loadAddressData() {
    Intent intent = getIntent();
    isNewAddress = intent.getBooleanExtra(EXTRA_NEW_ADDRESS_FLAG, true);
    if (isNewAddress) {
      titleName.setText("新建地址");
      tvDelete.setVisibility(View.GONE);
    } else {
      titleName.setText("编辑地址");
      // In edit mode the caller must pass the bean, since every line below reads from it.
      address = (AddressBean) intent.getSerializableExtra(EXTRA_ADDRESS_BEAN);
      //填充数据
      etName.setText(address.getContact_name());
      etPhone.setText(address.getContact_mobile());
      tvArea.setText(address.getProvince_name() + address.getCity_name() + address.getDistrict_name());
      etAreaDetail.setText(address.getAddress());
      addressId = address.getId();
      sourceId = address.getSource_id();
      // Seeding the three levels lets an edited address be saved without opening the area picker
      // again.
      chosenAreas.add(new ChooseAddressBean(address.getProvince(), address.getProvince_name()));
      chosenAreas.add(new ChooseAddressBean(address.getCity(), address.getCity_name()));
      chosenAreas.add(new ChooseAddressBean(address.getDistrict(), address.getDistrict_name()));
      // Only the string "1" checks the default box.
      boolean isDefault = address.getIs_default().equals("1");
      cbDefault.setChecked(isDefault);
    }
  }

  @OnClick({ R.id.title_back, R.id.rl_choose_area, R.id.tv_delete, R.id.title_right_button }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.title_back:
        finish();
        break;
      case R.id.rl_choose_area:
        final ChooseAddressDialog dialog = new ChooseAddressDialog(EditAddressActivity.this);
        dialog.show();
        dialog.setOnAddressSelectedListener(new ChooseAddressDialog.OnAddressSelectedListener() {
          @Override public void onAddressSelected(List<ChooseAddressBean> areas) {
            // The selection replaces the old areas rather than adding to them; the label joins
            // names with no separator, so "A", "B", "C" shows "ABC".
            chosenAreas.clear();
            chosenAreas.addAll(areas);
            String addrStr = "";
            for (int i = 0; i < areas.size(); i++) {
              addrStr += areas.get(i).getName();
            }
            tvArea.setText(addrStr);
          }
        });
        break;
      case R.id.tv_delete:
        showDeleteDialog();
        break;
      case R.id.title_right_button:
        hideKeyboard(etAreaDetail);
        saveAddress();
        break;
    }
  }

  private void showDeleteDialog() {
    DialogText text = new DialogText();
    text.setTitle(getString(R.string.dialog_title));
    text.setBody("您确定要删除该地址吗？");
    text.setNegative(getString(R.string.dialog_negative));
    text.setPositive(getString(R.string.dialog_positive));

    ConfirmDialog dialog = new ConfirmDialog(EditAddressActivity.this, text);

    dialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
      @Override public void onNegativeClick() {
        //取消
      }

      @Override public void onPositiveClick() {
        //删除
        showDefaultLoading();
        // The loading indicator is dismissed in showAddressDeleted or showDeleteError, whichever
        // the presenter calls.
        addressPresenter.removeShippingAddress(addressId);
      }
    });
    dialog.show();
  }

  /**
   * 调接口保存地址
   */
  private void saveAddress() {
    // A picker result with a level count other than three, or no selection at all, stops the save
    // here with a prompt.
    if (chosenAreas == null || chosenAreas.size() != 3) {
      ToastUtils.showShortToast("请选择所在区域");
      return;
    }
    String name = etName.getText().toString().trim();
    String phone = etPhone.getText().toString().trim();
    // The ids are parsed before the text checks below, so each area id must be a numeric string.
    int province = Integer.valueOf(chosenAreas.get(0).getId());
    int city = Integer.valueOf(chosenAreas.get(1).getId());
    int area = Integer.valueOf(chosenAreas.get(2).getId());
    String areaDetail = etAreaDetail.getText().toString().trim();
    int isDefaultAddress = cbDefault.isChecked() ? 1 : 0;
    // Checks run in order name, phone, detail, and only the first empty one is reported.
    if (TextUtils.isEmpty(name)) {
      ToastUtils.showShortToast("请填写姓名");
    } else if (TextUtils.isEmpty(phone)) {
      ToastUtils.showShortToast("请填写号码");
    } else if (TextUtils.isEmpty(areaDetail)) {
      ToastUtils.showShortToast("请填写详细地址");
    } else {
      // The loading indicator shown next is dismissed by showAddressResult or showError.
      addressPresenter.saveShippingAddress(addressId, sourceId, province, city, area, areaDetail, name, phone,
          isDefaultAddress);
      showDefaultLoading();
    }
  }

  @Override public void showAddressResult(BaseBean<AddressBean> data) {
    dismissLoading();
    Intent intent = new Intent();
    // The caller reads the saved address under this key.
    intent.putExtra("new_address_bean", data.getData());
    setResult(RESULT_OK, intent);
    finish();
    ToastUtils.showShortToast("保存成功");
  }

  /**
   * Only the loading indicator is cleared, so the form stays open with its input for another try.
   */
  @Override public void showError(int code, String msg) {
    dismissLoading();
    ToastUtils.showShortToast(msg);
  }

  /**
   * A successful delete returns RESULT_OK with no data.
   */
  @Override public void showAddressDeleted() {
    dismissLoading();
    setResult(RESULT_OK);
    ToastUtils.showShortToast("删除成功");
    finish();
  }

  /**
   * The screen stays open after a failed delete, and the address id is kept for a retry.
   */
  @Override public void showDeleteError(int code, String msg) {
    dismissLoading();
    ToastUtils.showShortToast(msg);
  }
}
