/*
 * Shows the user's orders as a paged, pull-to-refresh list backed by OrderListPresenter, which
 * reports back through showOrders, showError and the cancel and delete result methods. Every
 * reload resets pageNum to 1 and calls requestOrders: a pull, a retry tap, a RESULT_OK return from
 * detail, or an order-closed or paid event. Loading more increments pageNum and sets loadingMore,
 * which showOrders and showError use to choose between appending and replacing. Row taps record
 * selectedOrder and position before opening detail or payment, or before cancelling or deleting,
 * so the later result callbacks act on that same row.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.OrderListAdapter;
import com.galravik.xfuli.adapter.OrderListGoosdsAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.OrderListPresenter;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.OrderListBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.ui.activity.contract.EditView;
import com.galravik.xfuli.ui.activity.contract.OrderListView;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.view.CustomLoadMoreView;
import com.galravik.xfuli.view.StateLayout;
import com.galravik.xfuli.view.dialog.BaseDialog.DialogListener;
import com.galravik.xfuli.view.dialog.ConfirmDialog2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OrderListGoosdsAdapter.OnChildClickListener, EditView, OrderListView {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;

    /**
     * Holds this activity; it is set in initViews before the adapter, layout manager and dialogs
     * that use it.
     */
    private Context context;
    private OrderListAdapter adapter;
    private OrderListPresenter orderListPresenter;
    /**
     * Assigned only when a non-empty first page arrives; it is still null when handed to the
     * adapter in setupRecyclerView.
     */
    private List orders;
    private int pageNum = 1;
    /**
     * True only between a load-more request and the next showOrders or showError call, since both
     * reset it.
     */
    private boolean loadingMore = false;
    /**
     * Sent to the presenter and compared against each response: a page with fewer than 10 items
     * means no further pages are requested.
     */
    private int pageSize = 10;
    /**
     * The row acted on most recently, together with its adapter index; showStringResult and
     * showDeleteResult rely on both, so every click branch sets them before acting.
     */
    private OrderListBean selectedOrder;
    private int position = 0;
    /**
     * Matched in onActivityResult to recognise a return from OrderDetailActivity.
     */
    private int detailRequestCode = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newOrderPresenter so the typed reference is kept in orderListPresenter as
        // well as returned to the base class.
        return newOrderPresenter();
    }

    protected OrderListPresenter newOrderPresenter() {
        this.orderListPresenter = new OrderListPresenter();
        return orderListPresenter;
    }

    @Override
    protected void initViews() {
        context = this;
        titleName.setText("订单");
        // Registered here and unregistered in onDestroy, so onMessageEvent receives StateBean
        // events only while the activity is alive.
        EventBus.getDefault().register(this);
        // The loading view stays until showOrders or showError replaces it with content, an empty
        // hint or an error hint.
        stateLayout.showLoading();
        setupRecyclerView();
        requestOrders();
    }

    private void setupRecyclerView() {
        adapter = new OrderListAdapter(this, orders);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this.context));
        adapter.setOnItemChildClickListener(this);
        rv.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Clicks on the whole row do nothing; navigation goes through the child views handled in
        // onItemChildClick.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                pageNum = 1;
                requestOrders();
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestOrders();
            }
        });
        // pageNum is incremented before the request, so a failed page has to be undone; showError
        // decrements it when loadingMore is set.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingMore = true;
                pageNum += 1;
                requestOrders();
            }
        },rv);
    }

    private void requestOrders(){
        // The presenter answers through showOrders or showError, which read loadingMore to decide
        // how to apply the result.
        orderListPresenter.loadOrders(pageNum,pageSize);
    }


    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads page 1; any other return keeps
        // the current list.
        if (requestCode == detailRequestCode && resultCode == RESULT_OK){//通知刷新
            pageNum = 1;
            requestOrders();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The order is fetched from the adapter's current data by position, so position must be an
        // index into that data.
        OrderListBean order = (OrderListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.rl_child_root:
                selectedOrder = order;
                this.position = position;
                startOrderDetail();
                break;
            case R.id.rl_order_item_root:
                selectedOrder = order;
                this.position = position;
                startOrderDetail();
                break;
            case R.id.tv_cancel_order:
                selectedOrder = order;
                this.position = position;
                // tv_cancel_order calls deleteOrder straight away, while tv_dispose_order below
                // asks for confirmation first and then calls cancelOrder.
                orderListPresenter.deleteOrder(order.getId());
                break;
            case R.id.tv_dispose_order:
                selectedOrder = order;
                this.position = position;
                DialogText dialogValues = new DialogText<>();
                dialogValues.setPositive("确定");
                dialogValues.setNegative("取消");
                dialogValues.setBody("确定要取消订单吗？");
                ConfirmDialog2 dialog = new ConfirmDialog2(context, dialogValues, false);
                dialog.setDialogListener(new DialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The order is cancelled only on confirm; onCancel does nothing and leaves
                        // the order untouched.
                        orderListPresenter.cancelOrder(order.getId());
                    }
                });
                dialog.show();
                break;
            case R.id.tv_pay_now:
                selectedOrder = order;
                this.position = position;
                // Payment opens with startActivity rather than for a result; the list learns of a
                // finished payment through the StateBean event instead.
                Intent intent = new Intent(this, PayOrderActivity.class);
                intent.putExtra("orderId",order.getId());
                intent.putExtra("payPrice",order.getPay_price());
                intent.putExtra("sourceId",order.getThird_source_id());
                intent.putExtra("orderType",order.getDetail_template());
                startActivity(intent);
                break;
            case R.id.tv_to_detail:
                selectedOrder = order;
                this.position = position;
                startOrderDetail();
                break;
        }
    }

    @Override
    public void onChildClick(int position) {//子商品跳转
        // position indexes the adapter's data directly, the same way as in onItemChildClick.
        selectedOrder = (OrderListBean) adapter.getData().get(position);
        this.position = position;
        startOrderDetail();
    }

    /**
     * 跳转订单详情
     */
    private void startOrderDetail(){
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", selectedOrder.getId());
        startActivityForResult(intent,detailRequestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateBean state){
        // Reloads page 1 when PayOrderActivity reports the order closed or paid; every other state
        // is ignored.
        if (state.state == PayOrderActivity.STATE_ORDER_CLOSE || state.state == PayOrderActivity.STATE_PAY_SUCCESS){
            try {
                pageNum = 1;
                requestOrders();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showOrders(List<OrderListBean> data) {
        // While loading more, results are appended. An empty page just ends paging. With pageSize
        // 10, 7 items are appended and paging ends, while a full 10 are appended and another page
        // can still be requested.
        if (loadingMore){
            if (data == null || data.size()==0){
                adapter.loadMoreEnd();
            } else if (data.size() < pageSize){
                adapter.addData(data);
                adapter.loadMoreEnd();
            } else {
                adapter.addData(data);
                adapter.loadMoreComplete();
            }
        }else{
            // A first page replaces the list and scrolls to the top; if it is shorter than
            // pageSize, paging is ended at once so no load-more is triggered.
            if (data != null && data.size() != 0){
                orders = data;
                adapter.setNewData(orders);
                stateLayout.showContent();
                rv.scrollToPosition(0);
                if (data.size() < pageSize){
                    adapter.loadMoreEnd();
                }
            }else{
                // An empty or null first page shows the empty hint and leaves the adapter's
                // earlier data in place.
                stateLayout.showEmptyHint("您还没有订单呢");
            }
        }
        // Both branches stop the refresh indicator and clear loadingMore, so the next request
        // starts from a known state.
        finishRefreshing(srl);
        loadingMore = false;
    }

    @Override
    public void showError(int code, String msg) {
        if (loadingMore){
            // Undoes the increment from onLoadMoreRequested: if page 3 fails, pageNum goes back to
            // 2, and the next load-more asks for page 3 again.
            pageNum--;
            adapter.loadMoreFail();
        }else{
            stateLayout.showErrorHint(msg);
        }
        finishRefreshing(srl);
        loadingMore = false;
        // Error codes 1003 and 1002 also open LoginActivity, after the list has already shown the
        // failure.
        if(code == 1003 || code == 1002){
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void showStringResult(BaseBean<String> result) {
        ToastUtils.showShortToast("取消订单成功");
        // Sets the stored row's status to "97" locally and redraws that single position instead of
        // reloading the page.
        selectedOrder.setStatus("97");
        adapter.updateOrder(selectedOrder,position);
    }

    /**
     * 取消错误
     */
    @Override
    public void showCancelError(int errorCode, String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 删除结果
     */
    @Override
    public void showDeleteResult(BaseBean<String> result) {
        ToastUtils.showShortToast("删除订单成功");
        // Removes the row at the stored position; the extra notifyDataSetChanged then rebinds
        // every remaining row.
        adapter.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteError(int errorCode, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
