/*
 * Keeps one MsgBus per Module behind a single process-wide instance, creating each bus on first
 * request and reusing it afterwards. Publishers fetch a bus by module and call publishMsg.
 * publishMsg then calls each observer registered on that bus, in registration order.
 */
package com.q1.sdk.apm.message;

import com.q1.sdk.apm.bean.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: Apm内部消息发布
 * 按模块管理消息总线，发布者只负责把消息回调给注册的观察者
 */
public class MsgPublisher {
    private MsgPublisher() {

    }

    private Map<Module, MsgBus> mMsgObservers = new HashMap<>();

    private static class SingleHolder {
        static MsgPublisher mInstance = new MsgPublisher();
    }

    public static final MsgPublisher get() {
        return SingleHolder.mInstance;
    }

    /**
     * The bus is created lazily on first lookup, so registering before any publish and publishing
     * before any registration both reach the same instance.
     */
    public MsgBus with(Module module) {
        if (!mMsgObservers.containsKey(module)) {
            MsgBus mBus = new MsgBus();
            mMsgObservers.put(module, mBus);
            return mBus;
        }
        return mMsgObservers.get(module);
    }

    public static MsgBus getOrdinaryMsgBus() {
        return get().with(Module.ORDINARY);
    }

    public MsgBus blockMsgBus() {
        return with(Module.BLOCK);
    }

    public MsgBus anrMsgBus() {
        return with(Module.ANR);
    }

    public MsgBus crashMsgBus() {
        return with(Module.CRASH);
    }

    public MsgBus reportMsgBus() {
        return with(Module.REPORT);
    }

    /**
     * 所有模块的注册中心，这些模块发送的消息，总线只负责传递，消息处理方由消息接收方决定
     */
    public enum Module {
        CRASH,
        ANR,
        BLOCK,
        REPORT,
        ORDINARY,
    }

    /**
     * 消息总线，负责消息的传递
     */
    public class MsgBus {
        private MsgBus() {
            observerList = new ArrayList<>();
        }
        private List<IMessageObserver> observerList;

        /**
         * Duplicates are allowed. An observer registered twice is called twice per message, and
         * one unRegisterObserver call removes only its first entry.
         */
        public void registerObserver(IMessageObserver observer) {
            observerList.add(observer);
        }

        public boolean unRegisterObserver(IMessageObserver observer) {
            return observerList.remove(observer);
        }

        /**
         * size() is re-read on each pass, so an observer registered during dispatch is also called
         * for the current message. An exception thrown by an observer stops delivery to the
         * observers after it.
         */
        public void publishMsg(Message message) {
            for (int i = 0; i < observerList.size(); i++) {
                observerList.get(i).onReceiveMsg(message);
            }
        }
    }
}
