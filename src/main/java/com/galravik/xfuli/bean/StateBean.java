/*
 * Carries a state int, a position and a message.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class StateBean  implements Serializable {
    public int state;
    /**
     * The one-argument constructor leaves position at 100, and neither constructor sets msg.
     */
    public int position = 100;
    public String msg;
    public StateBean(int state,int position) {
        this.state = state;
        this.position = position;
    }
    public StateBean(int state) {
        this.state = state;
    }
}
