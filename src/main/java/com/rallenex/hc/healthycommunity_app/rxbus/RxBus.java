/*
 * Publishes arbitrary event objects to subscribers that filter them by class. Two independent bus
 * instances are created lazily through the holder class, and events posted on one never reach the
 * other.
 */
package com.rallenex.hc.healthycommunity_app.rxbus;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * describe: RxBus 可选择使用
 */
public class RxBus {

    public static RxBus getInstance() {
        return Holder.instance;
    }

    public static RxBus getInstance2() {
        return Holder.instance2;
    }

    private final FlowableProcessor<Object> mBus;

    private RxBus() {
        // Serialized so posts from several threads reach subscribers one at a time; a publish
        // processor gives each subscriber only the events posted after it subscribed.
        mBus = PublishProcessor.create().toSerialized();
    }

    private static class Holder {
        private static RxBus instance = new RxBus();
        private static RxBus instance2 = new RxBus();
    }

    /**
     * 提供了一个新的事件
     */
    public void post(@NonNull Object o) {
        mBus.onNext(o);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> Flowable<T> register(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    /**
     * 解绑所有监听
     */
    public void unregisterAll() {
        // Terminal: completes every current subscriber, after which posts are dropped and new
        // registrations complete at once; this instance cannot be reopened.
        mBus.onComplete();
    }

    /**
     * 判断是否有订阅者
     */
    public boolean hasSubscribers() {
        return mBus.hasSubscribers();
    }
}
