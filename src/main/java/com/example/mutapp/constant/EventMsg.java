/*
 * An event payload that pairs an int type, normally one of the constants below, with an optional
 * Object. Any int is accepted, so receivers must switch on type and ignore values they do not
 * know.
 */
package com.example.mutapp.constant;

public class EventMsg {

    public static final int REFRESH_AVATAR = 0;
    public static final int UPDATE_BANNER = 1;
    public static final int CHANGE_MAIN_FRAGMENT = 2;
    public static final int CHANGE_INFO_FRAGMENT = 3;
    public static final int REFRESH_COLLECT = 4;
    public static final int READ_MESSAGE = 5;
    public static final int RISK_MESSAGE = 6;
    public static final int ORDER_MESSAGE = 7;
    public static final int NEWS_MESSAGE = 8;

    public int type;
    public Object data;

    public EventMsg(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Leaves data null; receivers of these events must not read it.
     */
    public EventMsg(int type) {
        this.type = type;
    }
}
