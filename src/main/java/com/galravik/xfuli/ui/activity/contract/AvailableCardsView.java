/*
 * View callbacks delivering the list of available cards, or an error code and message.
 */
package com.galravik.xfuli.ui.activity.contract;

import com.galravik.xfuli.bean.AvailableCardsBean;

import java.util.List;

public interface AvailableCardsView extends ActivityView {

    void showAvailableCards(List<AvailableCardsBean> cards);

    void showError(int code, String message);
}
