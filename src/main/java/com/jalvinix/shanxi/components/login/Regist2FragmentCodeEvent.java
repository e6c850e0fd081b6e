/*
 * Immutable event: the countdown value is fixed at construction and only read through getTime.
 */
package com.jalvinix.shanxi.components.login;

/**
 * 验证码已发送，携带服务器返回的重发倒计时（秒）
 */
public class Regist2FragmentCodeEvent {
    private int time;

    public Regist2FragmentCodeEvent(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
