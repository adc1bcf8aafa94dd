/*
 * Shows the user's cart as groups (CartBean) of goods (CartGoodsBean) and lets them select goods,
 * change quantities, delete them or go to checkout. CartPresenter runs the requests and reports
 * back through the CartView callbacks: onCartLoaded/onError for loading, and onSuccess,
 * onActionSuccess, onActionError and onDeleteError for the other actions. Selection is held twice
 * and must stay in step: the is_checked flags on the beans in cartList, and the selectedGoods
 * list, from which the total, the delete ids and the checkout list are built. Quantity callbacks
 * store the row position and requested count in fields before a request, and onActionSuccess
 * writes that count back.
 */
package com.galravik.xfuli.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.MyCartAdapter;
import com.galravik.xfuli.adapter.MyCartGoodsAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.CartPresenter;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CartBean;
import com.galravik.xfuli.bean.CartGoodsBean;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.ui.activity.BaseActivity;
import com.galravik.xfuli.ui.activity.ConfirmOrder2Activity;
import com.galravik.xfuli.ui.activity.LoginActivity;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.ui.fragment.view.CartView;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.view.StateLayout;
import com.galravik.xfuli.view.dialog.NumberEditDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, MyCartGoodsAdapter.CartGoodsListener, CartView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.cb_edit_all)
    CheckBox cbEditAll;
    @BindView(R.id.tv_delete_cart)
    TextView tvDeleteCart;
    @BindView(R.id.rl_edit_view)
    RelativeLayout rlEditView;
    @BindView(R.id.tv_bay_price)
    TextView tvBayPrice;
    @BindView(R.id.tv_pay_cart)
    TextView tvPayCart;
    @BindView(R.id.rl_pay_view)
    RelativeLayout rlPayView;
    @BindView(R.id.rl_has_shopping_cart)
    RelativeLayout rlHasData;
    /**
     * True when the fragment is a tab inside MainActivity; the "isMainView" argument can set it
     * false, which changes what the go-home button does.
     */
    public boolean isMainView = true;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.title_right_edit)
    TextView titleRightEdit;
    private MyCartAdapter cartAdapter;

    /**
     * Null until the first non-empty load; selectAll checks for this, but the click and check
     * callbacks index it directly.
     */
    private List<CartBean> cartList;
    /**
     * editMode is compared against these two values; in MODE_NORMAL selection is held to one
     * group, while in MODE_EDIT several groups may be selected.
     */
    public static int MODE_NORMAL = 1;
    public static int MODE_EDIT = 0;
    public int editMode = MODE_NORMAL;
    private String placeholderText = "";

    /**
     * Public and not final: checkOnlyGroup may replace it with a new ArrayList, so callers should
     * not keep a reference to the old list.
     */
    public List<CartGoodsBean> selectedGoods = new ArrayList<>();
    /**
     * These three fields and pendingNumber record the row and count of the latest quantity
     * request; onActionSuccess relies on them still describing that row when the response arrives.
     */
    private CartGoodsBean currentGoods;
    private int currentChildPosition;
    private int currentGroupPosition;
    private int pendingNumber; // 当前选中的购买数量

    private CartPresenter cartPresenter;

    @Override
    public BasePresenter createPresenter() {
        // Goes through newPresenter so the same instance is also kept in cartPresenter for later
        // requests.
        return newPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    }

    public CartPresenter newPresenter() {
        cartPresenter = new CartPresenter();
        return cartPresenter;
    }

    @Override
    protected void initData() {
        // The adapter must exist before refreshCart, because refreshCart leaves edit mode, which
        // reaches selectAll and the adapter; the loading state stays until onCartLoaded or onError
        // replaces it.
        initRecyclerView();
        initListeners();
        stateLayout.showLoading();
        refreshCart();
        if (getArguments() != null) {
            this.isMainView = getArguments().getBoolean("isMainView", true);
            // The back arrow is shown only when the fragment was given arguments, as a page of its
            // own rather than as a tab.
            titleBack.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        // cartList is still null here; the data reaches the adapter later through setCarts and
        // setNewData in onCartLoaded.
        cartAdapter = new MyCartAdapter(cartList, this);
        rv.setAdapter(cartAdapter);
        cartAdapter.setOnItemChildClickListener(this);

    }

    private void initListeners() {
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                refreshCart();
            }
        });

        stateLayout.setOnGotoHomeClickListener(new StateLayout.OnGotoHomeClickListener() {
            @Override
            public void onGotoHomeClick(View v) {
               // As a tab, the cast to MainActivity switches to the home tab directly; otherwise a
               // StateBean is posted so MainActivity switches tab, MainActivity is started and
               // this activity is closed.
               if (isMainView) {
                   MainActivity activity = (MainActivity)getActivity();
                   activity.selectHomeTab();
               }else{
                   EventBus.getDefault().post(new StateBean(MainActivity.STATE_TAB_SWITCH));
                   Intent intent = new Intent(getContext(), MainActivity.class);
                   startActivity(intent);
                   getActivity().finish();

               }
            }
        });

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshCart();
            }
        });
    }

    /**
     * Used for pull-to-refresh, the retry button, the return from checkout and a finished action;
     * each call also returns to normal mode, which clears the selection.
     */
    public void refreshCart() {
        if (cartPresenter != null) {
            cartPresenter.loadCart();
        }
        setEditMode(false);

    }

    /**
     * Entering edit mode keeps the current selection, while leaving it unchecks every item and
     * resets the total through selectAll(false).
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            titleRightEdit.setText("完成");
            rlEditView.setVisibility(View.VISIBLE);
            rlPayView.setVisibility(View.GONE);
            this.editMode = MODE_EDIT;
        } else {
            titleRightEdit.setText("编辑");
            rlEditView.setVisibility(View.GONE);
            rlPayView.setVisibility(View.VISIBLE);
            this.editMode = MODE_NORMAL;
            selectAll(false);
        }


    }


    @OnClick({R.id.title_right_edit, R.id.cb_edit_all, R.id.tv_delete_cart, R.id.tv_pay_cart, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_edit:
                // The mode is read from the button text ("编辑" or "完成"), which setEditMode keeps
                // matched with the editMode field.
                String buttonText = this.titleRightEdit.getText().toString().trim();

                if (TextUtils.equals(buttonText, "编辑")) {
                    setEditMode(true);

                } else {
                    setEditMode(false);
                }
                break;
            case R.id.cb_edit_all:
                if (cbEditAll.isChecked()) {
                    selectAll(true);

                } else {
                    selectAll(false);

                }
                break;
            case R.id.tv_delete_cart:
                // An empty selection only shows a toast; otherwise the host activity's loading
                // dialog is shown and the ids are sent comma-joined, and onSuccess or
                // onActionError dismisses the dialog.
                if (selectedGoods == null || selectedGoods.size() < 1) {
                    ToastUtils.showShortToast("您还没有选择商品");
                    return;
                }

                ((BaseActivity) getActivity()).showLoading(false);
                cartPresenter.deleteCartItems(getSelectedGoodsIds());
                break;
            case R.id.tv_pay_cart:
                if(selectedGoods == null || selectedGoods.size() < 1){
                    ToastUtils.showShortToast("您还没有选择商品");
                    return ;
                }

                // Blocks checkout if any selected item asks for more than its stock, e.g. number
                // "3" with stock "2"; both strings are parsed as ints, so a non-numeric value
                // throws NumberFormatException.
                for (int i = 0; i < selectedGoods.size(); i++) {
                    CartGoodsBean goods = selectedGoods.get(i);
                    if (Integer.parseInt(goods.getNumber()) > Integer.parseInt(goods.getGoods_detail().getStock())) {
                        ToastUtils.showShortToast("您购买的商品库存不足");
                        return;
                    }
                }

                Intent intent = new Intent(getContext(), ConfirmOrder2Activity.class);
                // The Serializable cast holds because every list assigned to selectedGoods is an
                // ArrayList.
                intent.putExtra("goods", (Serializable) selectedGoods);
                startActivityForResult(intent, 1000);
                break;
            case R.id.title_back:
                getActivity().finish();
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cart reloads whatever the request and result codes are, so returning from checkout
        // always clears the selection.
        refreshCart();
    }

    /**
     * 更新全选按钮状态
     */
    private void updateSelectAllState() {
        // Compares counts only: with groups of 2 and 3 goods, 5 selected checks the select-all box
        // and 4 unchecks it.
        int selectedCount = selectedGoods.size();
        int goodsCount = 0;
        for (int m = 0; m < cartList.size(); m++) {
            goodsCount += cartList.get(m).getGoods().size();
        }

        if (selectedCount < goodsCount) {
            cbEditAll.setChecked(false);
        } else {
            cbEditAll.setChecked(true);
        }
    }

    /**
     * 全选或取消全选
     */
    public void selectAll(boolean isSelectedAll) {
        // Does nothing before a cart has loaded; selecting adds each item not already in the list
        // (contains uses equals), while deselecting clears the whole list after the flags are
        // reset.
        if (cartList == null || cartList.size() < 1) return;

        // 设置所有商品的选中状态
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).setIs_checked(isSelectedAll);
            CartBean cart = cartList.get(i);
            for (int j = 0; j < cart.getGoods().size(); j++) {
                cartList.get(i).getGoods().get(j).setIs_checked(isSelectedAll);
                CartGoodsBean goods = cart.getGoods().get(j);

                if (isSelectedAll) {
                    if (!selectedGoods.contains(goods)) {
                        selectedGoods.add(goods);
                    }
                }
            }
        }

        if (!isSelectedAll) {
            selectedGoods.clear();
        }

        updateTotalPrice();
        cartAdapter.notifyDataSetChanged();

    }

    /**
     * 设置只能选中一个组、
     */
    public void checkOnlyGroup(int groupPosition) {
        // Unchecks every group except groupPosition, then rebuilds selectedGoods from the checked
        // items of that group, so in normal mode the selection never spans two groups. If that
        // group has nothing checked, the cleared list is kept; otherwise the new list replaces it.
        List<CartGoodsBean> goodsBeans = new ArrayList<>();
        for (int i = 0; i < cartList.size(); i++) {
            if (i != groupPosition) {
                cartList.get(i).setIs_checked(false);
                CartBean cartBean = cartList.get(i);
                for (int j = 0; j < cartBean.getGoods().size(); j++) {
                    cartList.get(i).getGoods().get(j).setIs_checked(false);
                }
            } else {
                CartBean cartBean = cartList.get(i);

                for (int j = 0; j < cartBean.getGoods().size(); j++) {
                    CartGoodsBean goodsBean = cartBean.getGoods().get(j);
                    if (goodsBean.isIs_checked()) {
                        goodsBeans.add(goodsBean);
                    }
                }
            }
        }
        selectedGoods.clear();


        if (goodsBeans.size() > 0) {
            selectedGoods = goodsBeans;
        }
    }

    /**
     * Joins goods_detail_id values with commas in selection order, e.g. "12" and "15" give
     * "12,15"; an empty selection gives an empty string.
     */
    public String getSelectedGoodsIds() {
        String goods_detail_ids = "";
        for (int i = 0; i < selectedGoods.size(); i++) {
            CartGoodsBean goods = selectedGoods.get(i);
            if (i == 0) {
                goods_detail_ids = goods.getGoods_detail_id();
            } else {
                goods_detail_ids = goods_detail_ids + "," + goods.getGoods_detail_id();
            }
        }
        return goods_detail_ids;
    }

    @Override
    public void onCartLoaded(List<CartBean> carts) {

        // An empty or null result shows the empty-cart state, hides the list and edit button,
        // resets selection, total and mode, and stores false under "cart_has_googs" so the
        // MainActivity badge is cleared; cartList keeps its old value.
        if (carts == null || carts.size() == 0) {

            this.stateLayout.showCartEmpty();
            this.rlHasData.setVisibility(View.GONE);
            this.titleRightEdit.setVisibility(View.GONE);

            this.selectedGoods.clear();
            tvBayPrice.setText("合计:" + 0 + "点");
            titleRightEdit.setText("编辑");
            rlEditView.setVisibility(View.GONE);
            rlPayView.setVisibility(View.VISIBLE);
            editMode = MODE_NORMAL;
            cbEditAll.setChecked(false);
            PreferenceUtils.getInstance().putBoolean("cart_has_googs", false);
            MainActivity.updateCartBadge(false);
        } else {
            // A reload always starts with no selection and a total of 0, because the new beans
            // carry their own flags.
            selectedGoods.clear();
            tvBayPrice.setText("合计:" + 0 + "点");
            this.stateLayout.showContent();
            this.rlHasData.setVisibility(View.VISIBLE);
            this.titleRightEdit.setVisibility(View.VISIBLE);


            this.cartList = carts;

            // The same list instance is given to the adapter and kept in cartList, so flag changes
            // made through cartList are what the adapter draws.
            cartAdapter.setCarts(cartList);
            cartAdapter.setNewData(cartList);
            PreferenceUtils.getInstance().putBoolean("cart_has_googs", true);
            MainActivity.updateCartBadge(true);

        }
        // Ends the pull-to-refresh animation in both branches.
        finishRefresh(srl);
    }

    @Override
    public void onError(int reqCode, String errorMsg) {
        this.stateLayout.showErrorHint(errorMsg);
        finishRefresh(srl);
        // Request codes 1002 and 1003 send the user to LoginActivity after the error is shown.
        if (reqCode == 1003 || reqCode == 1002) {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public void onSuccess(BaseBean t) {
        ((BaseActivity) getActivity()).dismissLoading();
        refreshCart();
    }

    @Override
    public void onActionError(int reqCode, String errorMsg) {
        ((BaseActivity) getActivity()).dismissLoading();
        ToastUtils.showShortToast(errorMsg);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cb_chose_all:
                boolean isChecked = ((CheckBox) view).isChecked();
                CartBean cart = (CartBean) adapter.getItem(position);
                // In normal mode a checked group first clears everything so only this group stays
                // selected; in edit mode its goods are added to the existing selection.
                if (isChecked) {
                    // 选择一项
                    if (editMode == MODE_NORMAL) { // 编辑模式可以多选
                        selectAll(false);
                    }

                    for (int i = 0; i < cart.getGoods().size(); i++) {

                        CartGoodsBean goods = cart.getGoods().get(i);
                        if (!selectedGoods.contains(goods)) {
                            selectedGoods.add(goods);
                        }
                        cartList.get(position).getGoods().get(i).setIs_checked(true);
                        cartList.get(position).setIs_checked(true);
                    }
                    cartAdapter.notifyDataSetChanged();
                } else {

                    // Unchecking removes only this group's goods from selectedGoods and clears
                    // their flags, leaving other groups as they are.
                    for (int i = 0; i < cart.getGoods().size(); i++) {
                        CartGoodsBean goods = cart.getGoods().get(i);
                        selectedGoods.remove(goods);
                        // 取消选择一项
                        cartList.get(position).getGoods().get(i).setIs_checked(false);
                    }
                    cartAdapter.notifyDataSetChanged();

                    cartList.get(position).setIs_checked(false);

                }
                // Both the total and the select-all box are recomputed from selectedGoods after
                // either branch.
                updateTotalPrice();
                updateSelectAllState();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCheckChanged(int groupPosition, int childPosition, boolean isChecked, CartGoodsBean data) {
        currentGoods = data;
        currentChildPosition = childPosition;
        currentGroupPosition = groupPosition;
        if (editMode == MODE_NORMAL) {
            this.checkOnlyGroup(groupPosition);
        }
        if (isChecked) {
            selectedGoods.add(currentGoods);
            cartList.get(currentGroupPosition).getGoods().get(currentChildPosition).setIs_checked(true);
        } else {
            selectedGoods.remove(currentGoods);
            cartList.get(currentGroupPosition).getGoods().get(currentChildPosition).setIs_checked(false);
        }
        cartAdapter.refresh();
        updateTotalPrice();
        updateSelectAllState();
    }

    private void updateTotalPrice() {
        // Sums price times number over the selected goods, both parsed as ints; e.g. price "30"
        // with number "2" plus price "5" with number "1" shows "合计:65点".
        int totalPrice = 0;
        for (int i = 0; i < selectedGoods.size(); i++) {
            CartGoodsBean goods = selectedGoods.get(i);

            int number = Integer.parseInt(goods.getNumber());
            int goodsPrice = Integer.parseInt(goods.getGoods_detail().getShow_price());

            totalPrice += goodsPrice * number;
        }


        tvBayPrice.setText("合计:" + totalPrice + "点");
    }

    @Override
    public void onIncrease(int groupPosition, int childPosition, CartGoodsBean data) {
        currentGoods = data;
        currentChildPosition = childPosition;
        currentGroupPosition = groupPosition;

        setLoading(false);
        // The new count is the current one plus 1, e.g. "4" gives 5; no stock or limit check is
        // made here, and the server answer decides.
        pendingNumber = Integer.parseInt(currentGoods.getNumber()) + 1;
        cartPresenter.addToCart(currentGoods.getGoods_detail_id(), "" + pendingNumber, "0");

    }


    @Override
    public void onDecrease(int groupPosition, int childPosition, CartGoodsBean data) {
        currentGoods = data;
        currentChildPosition = childPosition;
        currentGroupPosition = groupPosition;

        setLoading(false);

        // The count drops by 1 and is then capped at the stock and, unless the limit is 999, at
        // max_buy_limit. Number 8, stock 5, limit 999: 7 is over 5, so 5 is sent. Number 8, stock
        // 10, limit 3: 7 is over 3, so the smaller of 10 and 3 is sent. Stock 0 gives 1. Only this
        // upper cap is applied.
        int number = Integer.parseInt(data.getNumber());
        int stock = Integer.parseInt(data.getGoods_detail().getStock());
        int maxBuyLimit = Integer.parseInt(data.getGoods_detail().getMax_buy_limit());

        pendingNumber = number - 1;
        if (pendingNumber > stock || (maxBuyLimit != 999 && pendingNumber > maxBuyLimit)) {

            if (maxBuyLimit == 999) {

                if (stock > 0) {
                    pendingNumber = stock;

                } else {
                    pendingNumber = 1;
                }
            } else {
                if (stock > 0) {
                    pendingNumber = stock > maxBuyLimit ? maxBuyLimit : stock;
                } else {
                    pendingNumber = 1;
                }
            }

        }
        cartPresenter.addToCart(currentGoods.getGoods_detail_id(), "" + pendingNumber, "0");

    }

    @Override
    public void onCountClick(int groupPosition, int childPosition, CartGoodsBean goods) {
        currentGoods = goods;
        currentChildPosition = childPosition;
        currentGroupPosition = groupPosition;


        // The dialog gets the goods bean through setObject; cancelling sends nothing, and
        // confirming sends the entered count as is.
        int stock = Integer.parseInt(goods.getGoods_detail().getStock());
        int number = Integer.parseInt(goods.getNumber());
        int maxBuyLimit = Integer.parseInt(goods.getGoods_detail().getMax_buy_limit());
        DialogText<CartGoodsBean> dialogText = new DialogText<>();
        dialogText.setTitle("编辑购买数量");
        dialogText.setNegative(getString(R.string.dialog_negative));
        dialogText.setPositive(getString(R.string.dialog_positive));
        dialogText.setObject(goods);

        NumberEditDialog numberEditDialog = new NumberEditDialog(getContext(), dialogText);

        numberEditDialog.setNumberChangeListener( new NumberEditDialog.NumberChangeListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(int count) {
                pendingNumber = count;
                // The row is taken from currentGoods, which this method set before showing the
                // dialog.
                cartPresenter.addToCart(currentGoods.getGoods_detail_id(), "" + pendingNumber, "0");
            }
        });

        numberEditDialog.show();


    }


    @Override
    public void onActionSuccess(BaseBean baseBean) {
        hideLoading();
        // The count is written locally from pendingNumber at the stored position without
        // reloading; the total changes only if that bean is also in selectedGoods.
        cartList.get(currentGroupPosition).getGoods().get(currentChildPosition).setNumber(pendingNumber + "");
        cartAdapter.notifyDataSetChanged();
        updateTotalPrice();
    }

    @Override
    public void onDeleteError(int reqCode, String errorMsg) {
        // Failure clears the loading state and shows the server message; the local count is left
        // unchanged.
        hideLoading();
        ToastUtils.showShortToast(errorMsg);
    }
}
