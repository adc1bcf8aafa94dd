/*
 * Drives checkout. It loads shipping addresses and deliverable dates, quotes the express fee,
 * creates goods or ticket orders, reads ticket info and releases seats. Each method sends one OkGo
 * request tagged with the view. Reads use GET, while the fee quote and both order-creation calls
 * use POST. Success and error go to dedicated CheckoutView methods, guarded by a null check
 * because the view may be gone when the callback runs. No state is kept between calls, so the
 * screen sets the order; for example, an address id from getAddressList is passed back into
 * getShopFee and createOrder.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.bean.AddressBean;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.CakeDateBean;
import com.galravik.xfuli.bean.ExpressFee1Bean;
import com.galravik.xfuli.bean.TicketInfoBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.contract.CheckoutView;

import java.util.List;

public class OrderPresenter extends BasePresenter<CheckoutView> {

    /**
     * Nothing to restore; the presenter holds no state of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * status is sent as the default parameter.
     */
    public void getAddressList(String status) {
        OkGo.get(AppConstants.URL_SHIPPING_ADDRESS).tag(view)
                .params("default", status)
                .execute(new JsonCallback<BaseBean<List<AddressBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AddressBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    // Forwards only the address list to showAddresses.
                    public void handleResult(BaseBean<List<AddressBean>> response) {
                        if (view != null) {
                            view.showAddresses(response.getData());
                        }
                    }
                });
    }

    //获取最近可配送日期
    public void getShopTime(String goodId) {
        // goodId is sent as sku_id.
        OkGo.get(AppConstants.URL_SHIPPING_TIME)
                .tag(view)
                .params("sku_id", goodId)
                .execute(new JsonCallback<BaseBean<List<CakeDateBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CakeDateBean>> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showCakeDatesError(code, msg);
                        }
                    }

                    // Forwards the date list to showCakeDates; its failures use
                    // showCakeDatesError, separate from address errors.
                    public void handleResult(BaseBean<List<CakeDateBean>> response) {
                        if (view != null) {
                            view.showCakeDates(response.getData());
                        }
                    }
                });
    }

    /**
     * Sent as a POST form with goods and address_id. The reply's ExpressFee1Bean data is handed to
     * showExpressFee.
     */
    public void getShopFee(String goods,String addressId, String coupon) {
        OkGo.post(AppConstants.URL_SHIPPING_FEE)
                .tag(view)
                .params("goods", goods)
                .params("address_id", addressId)
                .execute(new JsonCallback<BaseBean<ExpressFee1Bean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExpressFee1Bean> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showExpressFeeError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<ExpressFee1Bean> response) {
                        if (view != null) {
                            view.showExpressFee(response.getData());
                        }
                    }
                });
    }

    /**
     * Posts the order form. expressFee and orderPrice go out as exp_fee and total_fee,
     * leaveMessage as remark, and minAllowTime and timeRange as express_date and express_time.
     */
    public void createOrder(String goods, String goodsDetailId, String goodsType, String addressId,
                            String recipient, String expressFee, String orderPrice, String leaveMessage,
                            String minAllowTime, String timeRange) {
        OkGo.post(AppConstants.URL_CREATE_ORDER)
                .tag(view)
                .params("goods", goods)
                .params("goods_detail_id", goodsDetailId)
                .params("address_id", addressId)
                .params("exp_fee", expressFee)
                .params("total_fee", orderPrice)
                .params("remark", leaveMessage)
                .params("express_date", minAllowTime)
                .params("express_time", timeRange)
                .execute(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showCreateOrderError(code, msg);
                        }
                    }

                    // Hands the whole BaseBean<String> to showStringResult. createOrderWithSpecs
                    // uses the same callback, so the view cannot tell which call produced the
                    // result.
                    public void handleResult(BaseBean<String> response) {
                        if (view != null) {
                            view.showStringResult(response);
                        }
                    }
                });
    }

    /**
     * Uses the same endpoint as createOrder with three more fields. goods is sent twice, as goods
     * and goods_id, recipient goes out as order_price and goodsType as goods_number.
     */
    public void createOrderWithSpecs(String goods, String goodsDetailId, String goodsType, String addressId,
                                     String recipient, String expressFee, String orderPrice, String leaveMessage,
                                     String minAllowTime, String timeRange) {
        OkGo.post(AppConstants.URL_CREATE_ORDER)
                .tag(view)
                .params("goods", goods)
                .params("goods_detail_id", goodsDetailId)
                .params("goods_id", goods)
                .params("order_price", recipient)
                .params("goods_number", goodsType)
                .params("address_id", addressId)
                .params("exp_fee", expressFee)
                .params("total_fee", orderPrice)
                .params("remark", leaveMessage)
                .params("express_date", minAllowTime)
                .params("express_time", timeRange)
                .execute(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Shares showCreateOrderError with createOrder.
                        if (view != null) {
                            view.showCreateOrderError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<String> response) {
                        if (view != null) {
                            view.showStringResult(response);
                        }
                    }
                });
    }
    //获取票信息
    public void getTickets(String showId) {
        // showId is sent as the id parameter.
        OkGo.get(AppConstants.URL_TICKET_INFO)
                .tag(view)
                .params("id", showId)
                .execute(new JsonCallback<BaseBean<TicketInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<TicketInfoBean> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showTicketInfoError(code, msg);
                        }
                    }

                    // Forwards only the TicketInfoBean data; failures go to showTicketInfoError.
                    public void handleResult(BaseBean<TicketInfoBean> response) {
                        if (view != null) {
                            view.showTicketInfo(response.getData());
                        }
                    }
                });
    }

    public void unlockSeat(String serialno) {
        // serialno is sent as the id parameter. Neither handler below forwards anything to the
        // view.
        OkGo.get(AppConstants.URL_UNLOCK_SEAT)
                .tag(view)
                .params("id",   serialno)
                .execute(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    public void handleResult(BaseBean<String> response) {

                    }
                });
    }

    /**
     * orderId is sent as the id parameter.
     */
    public void createMovieOrder(String orderId) {
        OkGo.get(AppConstants.URL_CREATE_TICKET_ORDER)
                .tag(view)
                .params("id",   orderId)
                .execute(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showTicketOrderError(code, msg);
                        }
                    }

                    // The full BaseBean<String> goes to showTicketOrderResult, and failures go to
                    // showTicketOrderError, separate from the goods order callbacks.
                    public void handleResult(BaseBean<String> response) {
                        if (view != null) {
                            view.showTicketOrderResult(response);
                        }
                    }
                });
    }
}
