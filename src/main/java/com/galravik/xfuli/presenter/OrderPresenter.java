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

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void getAddressList(String status) {
        OkGo.a(AppConstants.URL_SHIPPING_ADDRESS).a(view)
                .a("default", status)
                .b(new JsonCallback<BaseBean<List<AddressBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AddressBean>> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<AddressBean>> response) {
                        if (view != null) {
                            view.showAddresses(response.getData());
                        }
                    }
                });
    }

    //获取最近可配送日期
    public void getShopTime(String goodId) {
        OkGo.a(AppConstants.URL_SHIPPING_TIME)
                .a(view)
                .a("sku_id", goodId)
                .b(new JsonCallback<BaseBean<List<CakeDateBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CakeDateBean>> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showCreateError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<List<CakeDateBean>> response) {
                        if (view != null) {
                            view.showCakeDates(response.getData());
                        }
                    }
                });
    }

    public void getShopFee(String goods,String addressId, String coupon) {
        OkGo.b(AppConstants.URL_SHIPPING_FEE)
                .a(view)
                .a("goods", goods)
                .a("address_id", addressId)
                .b(new JsonCallback<BaseBean<ExpressFee1Bean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExpressFee1Bean> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showDeleteError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<ExpressFee1Bean> response) {
                        if (view != null) {
                            view.showExpressFee(response.getData());
                        }
                    }
                });
    }

    public void createOrder(String goods, String goodsDetailId, String goodsType, String addressId,
                            String recipient, String expressFee, String orderPrice, String leaveMessage,
                            String minAllowTime, String timeRange) {
        OkGo.b(AppConstants.URL_CREATE_ORDER)
                .a(view)
                .a("goods", goods)
                .a("goods_detail_id", goodsDetailId)
                .a("address_id", addressId)
                .a("exp_fee", expressFee)
                .a("total_fee", orderPrice)
                .a("remark", leaveMessage)
                .a("express_date", minAllowTime)
                .a("express_time", timeRange)
                .b(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showUpdateError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<String> response) {
                        if (view != null) {
                            view.showStringResult(response);
                        }
                    }
                });
    }

    public void createOrderWithSpecs(String goods, String goodsDetailId, String goodsType, String addressId,
                                     String recipient, String expressFee, String orderPrice, String leaveMessage,
                                     String minAllowTime, String timeRange) {
        OkGo.b(AppConstants.URL_CREATE_ORDER)
                .a(view)
                .a("goods", goods)
                .a("goods_detail_id", goodsDetailId)
                .a("goods_id", goods)
                .a("order_price", recipient)
                .a("goods_number", goodsType)
                .a("address_id", addressId)
                .a("exp_fee", expressFee)
                .a("total_fee", orderPrice)
                .a("remark", leaveMessage)
                .a("express_date", minAllowTime)
                .a("express_time", timeRange)
                .b(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showUpdateError(code, msg);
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
        OkGo.a(AppConstants.URL_TICKET_INFO)
                .a(view)
                .a("id", showId)
                .b(new JsonCallback<BaseBean<TicketInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<TicketInfoBean> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showLoadError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<TicketInfoBean> response) {
                        if (view != null) {
                            view.showTicketInfo(response.getData());
                        }
                    }
                });
    }

    public void unlockSeat(String serialno) {
        OkGo.a(AppConstants.URL_UNLOCK_SEAT)
                .a(view)
                .a("id",   serialno)
                .b(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    public void handleResult(BaseBean<String> response) {

                    }
                });
    }

    public void createMovieOrder(String orderId) {
        OkGo.a(AppConstants.URL_CREATE_TICKET_ORDER)
                .a(view)
                .a("id",   orderId)
                .b(new JsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        BaseBean baseBean = (BaseBean) response;
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.showSubmitError(code, msg);
                        }
                    }

                    public void handleResult(BaseBean<String> response) {
                        if (view != null) {
                            view.showDeleteResult(response);
                        }
                    }
                });
    }
}
