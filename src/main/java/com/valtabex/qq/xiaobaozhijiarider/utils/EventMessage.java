/*
 * Carries one EventBus event: an EventState tag plus one or two payloads typed as Object, which a
 * reader must cast back to whatever was posted for that state. WXEntryActivity posts
 * WEXIN_AUTHORIZATION_SUCCESS with the authorization code string as the first payload.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

/**
 * EventBus 消息：状态加一到两个附带值
 */
public class EventMessage {
    public enum EventState {
        REFRESH_EXPRESS_ORDER_NUM,
        UPDATE_ORDER_NUM,
        SLIDE_FOOD_ORDER_TYPE,
        SLIDE_EXPRESS_ORDER_TYPE,
        SELECT_ORDER_DATE,
        SELECT_EXPRESS_ORDER,
        REFRESH_FOOD_ORDER_NUM,
        REFRESH_EXPRESS_NUM,
        WEXIN_AUTHORIZATION_SUCCESS
    }

    private EventState state;
    private Object object;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private Object secondObject;

    public EventMessage(EventState state, Object object) {
        this.state = state;
        this.object = object;
    }

    public EventMessage(EventState state, Object object, Object secondObject) {
        this.state = state;
        this.object = object;
        this.secondObject = secondObject;
    }

    public EventState getState() {
        return state;
    }

    public Object getObject() {
        return object;
    }

    public Object getSecondObject() {
        return secondObject;
    }
}
