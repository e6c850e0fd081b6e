package com.jalvinix.shanxi.components_v2_3.http;

import rx.Subscriber;

/**
 * 网络请求订阅者基类，onCompleted / onError / onNext 由使用处实现
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
}
