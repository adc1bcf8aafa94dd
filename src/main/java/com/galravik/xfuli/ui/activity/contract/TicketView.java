/*
 * Callbacks for a ticket screen that receives cities, classifies and tickets separately; city and
 * classify failures have their own callbacks, and showError is the general one.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.TicketCityBean;
import com.galravik.xfuli.bean.TicketClassifyBean;
import com.galravik.xfuli.bean.TicketListBean;

import java.util.List;

public interface TicketView extends ActivityView{

    void showError(int code, String message);

    void showCities(List<TicketCityBean> result);

    void showTickets(List<TicketListBean> result);

    void showClassifies(List<TicketClassifyBean> result);

    void showCityError(int code, String message);

    void showClassifyError(int code, String message);

}
