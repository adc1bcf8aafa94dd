package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.b.a.b_2;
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
        b_2.a("http://api.shop-portal.example/app/account/shippingAddress").a(view)
                .a("default", status)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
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
        b_2.a("http://api.shop-portal.example/app/order2/shippingTime")
                .a(view)
                .a("sku_id", goodId)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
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
        b_2.b("http://api.shop-portal.example/app/order2/shippingFee")
                .a(view)
                .a("goods", goods)
                .a("address_id", addressId)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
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
        b_2.b("http://api.shop-portal.example/app/order2/createOrder")
                .a(view)
                .a("goods", goods)
                .a("goods_detail_id", goodsDetailId)
                .a("address_id", addressId)
                .a("exp_fee", expressFee)
                .a("total_fee", orderPrice)
                .a("remark", leaveMessage)
                .a("express_date", minAllowTime)
                .a("express_time", timeRange)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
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
        b_2.b("http://api.shop-portal.example/app/order2/createOrder")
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
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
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
        b_2.a("http://api.shop-portal.example/app/order2/ticketInfo")
                .a(view)
                .a("id", showId)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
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
        b_2.a("http://api.shop-portal.example/app/order2/unlockSeat")
                .a(view)
                .a("id",   serialno)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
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
        b_2.a("http://api.shop-portal.example/app/order2/createTicketOrder")
                .a(view)
                .a("id",   orderId)
                .b(new JsonCallback() {
                    @Override
                    public void onSuccess(Object response) {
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
