/*
 * Carries an EventBus message as an integer tag plus optional text and an optional object;
 * subscribers branch on tag, and BaseFragment's bridge posts tags 17 to 22 to hide, show or switch
 * the bottom navigation.
 */
package com.dratanor.app.common;

public class MessageEvent {//EventBus 事件监听

    public final static int TAG_LOGIN = 9;
    public final static int TAG_LOGOUT = 16;
    public final static int TAG_BOTTOM_NAVIGATION_VIEW_GONE = 17;
    public final static int TAG_BOTTOM_NAVIGATION_VIEW_VISIBLE = 18;
    public final static int TAG_BOTTOM_NAVIGATION_HOME = 19;
    public final static int TAG_BOTTOM_NAVIGATION_HOT = 20;
    public final static int TAG_BOTTOM_NAVIGATION_COLLEGE = 21;
    public final static int TAG_BOTTOM_NAVIGATION_SQUARE = 22;
    public final static int TAG_USERINFO_REFRESH = 23;
    public final static int TAG_ACCOUNT_CANCELLATION = 24;//注销登录


    public int tag;
    public String message;
    /**
     * Optional payload, null unless setObj is called.
     */
    public Object obj;

    public MessageEvent(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    /**
     * Tag-only events get an empty message instead of null.
     */
    public MessageEvent(int tag) {
        this(tag, "");
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
