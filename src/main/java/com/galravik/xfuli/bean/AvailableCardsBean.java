/*
 * JSON mapping fills the card fields, which have getters only, while callers set checked through
 * setChecked to record which cards the user picked.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * A card offered for paying an order or a recharge. checked is local selection state, not JSON.
 */
public class AvailableCardsBean implements Serializable {

    private String cardno;
    private String balance;
    private String valid_date;
    private String reason;
    /**
     * Defaults to false on a new or freshly parsed object; it is a normal field, so it is
     * serialized and a copy passed in Extras keeps the selection.
     */
    private boolean checked;

    public String getCardno() {
        return cardno;
    }

    public String getBalance() {
        return balance;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
