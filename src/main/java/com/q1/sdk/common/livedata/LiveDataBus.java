/*
 * Keeps one process-wide map from enum topic keys to LiveData instances, creating each on first
 * request and dropping it once its last observer is removed. BusMutableLiveData routes observe,
 * observeForever, removeObserver and setValue onto the main looper, running them directly when
 * already there and posting them otherwise. Every registered observer is wrapped in
 * ObserverWrapper, which skips the first delivery after registration when a value had already been
 * set, and drops any delivery made from inside LiveData.observeForever. Wrappers made by
 * observeForever are remembered per caller observer so removeObserver can find them.
 */
package com.q1.sdk.common.livedata;

import android.os.Handler;
import android.os.Looper;

import com.q1.common.androidx.lifecycle.MutableLiveData;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息总线
 */
public final class LiveDataBus {

  /**
   * Maps a topic key string to its LiveData; with() adds entries and remove() deletes one when its
   * LiveData loses its last observer.
   */
  private final Map<String, BusMutableLiveData<Object>> bus;
  /**
   * Fully qualified name of the LiveData superclass, compared with stack frames in
   * ObserverWrapper.isCallOnObserve.
   */
  private static final String liveDataClassName =
      "com.q1.common.androidx.lifecycle.LiveData";

  private LiveDataBus() {
    bus = new HashMap<>();
  }

  /**
   * Holder class creates the bus lazily and only once, on the first get(), by the JVM's class
   * initialization rules.
   */
  private static class SingletonHolder {
    private static final LiveDataBus DEFAULT_BUS = new LiveDataBus();
  }

  public static LiveDataBus get() {
    return SingletonHolder.DEFAULT_BUS;
  }

  /**
   * @param key   订阅主题，枚举等
   * @param clazz 数据类型
   */
  public <T, E extends Enum> BusMutableLiveData<T> with(
      E key,
      Class<T> clazz) {
    // Key is the enum class's canonical name plus the constant's toString, e.g.
    // BusForeverConstant.CMP.INIT gives com.q1.sdk.common.livedata.BusForeverConstant.CMP.INIT, so
    // equal constant names in different enums don't collide.
    String uniqueKey = key.getClass().getCanonicalName() + "." + key;

    // The same key returns the same instance until it is removed; clazz only fixes the generic
    // type of the unchecked cast and is never checked against stored values.
    if (!bus.containsKey(uniqueKey)) {
      bus.put(uniqueKey, new BusMutableLiveData<>());
    }

    return (BusMutableLiveData<T>) bus.get(uniqueKey);
  }

  public <E extends Enum> BusMutableLiveData<Object> with(E key) {
    return with(key, Object.class);
  }

  /**
   * Searches by value because a LiveData does not know its own key; the loop stops right after
   * removing, so the map is not iterated after it changes.
   */
  private void remove(Object liveData) {
    for (Map.Entry<String, BusMutableLiveData<Object>> entry : bus.entrySet()) {
      if (liveData.equals(entry.getValue())) {
        bus.remove(entry.getKey());
        break;
      }
    }
  }

  public static class BusMutableLiveData<T> extends MutableLiveData<T> {

    /**
     * Handler on the main looper, used to post calls made from other threads.
     */
    private final Handler mainHandler;
    /**
     * Maps a caller's observer to the wrapper observeForever registered for it; observe() does not
     * record its wrappers here.
     */
    private final Map<Observer, Observer> observerMap;

    public BusMutableLiveData() {
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.observerMap = new HashMap<>();
    }

    @Override
    public void observe(
        final LifecycleOwner owner,
        final Observer<? super T> observer
    ) {
      // On the main thread the call runs at once; elsewhere it is queued on the main looper, so
      // the method returns before the registration happens.
      if (isMainThread()) {
        this.observeInternal(owner, observer);
        return;
      }
      this.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          BusMutableLiveData.this.observeInternal(owner, observer);
        }
      });
    }

    @Override
    public void observeForever(final Observer<? super T> observer) {
      if (isMainThread()) {
        this.observeForeverInternal(observer);
        return;
      }
      this.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          BusMutableLiveData.this.observeForeverInternal(observer);
        }
      });
    }

    @Override
    public void removeObserver(final Observer<? super T> observer) {
      if (isMainThread()) {
        this.removeObserverInternal(observer);
        return;
      }
      this.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          BusMutableLiveData.this.removeObserverInternal(observer);
        }
      });
    }

    /**
     * Background threads may call this: the value is posted to the main looper instead of being
     * set immediately, so a read right after the call can still return the old value.
     */
    @Override
    public void setValue(final T value) {
      if (isMainThread()) {
        this.setValueInternal(value);
        return;
      }
      this.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          BusMutableLiveData.this.setValueInternal(value);
        }
      });
    }


    private void observeInternal(
        LifecycleOwner owner,
        Observer<? super T> observer
    ) {
      ObserverWrapper wrapper = new ObserverWrapper<>(observer);
      // getVersion() stays at -1 until a value is first set, so the skip is armed only when an
      // existing value could be replayed to the new observer.
      wrapper.preventNextEvent = getVersion() > -1;
      super.observe(owner, wrapper);
    }

    private void observeForeverInternal(
        Observer<? super T> observer
    ) {
      ObserverWrapper wrapper = new ObserverWrapper<>(observer);
      wrapper.preventNextEvent = getVersion() > -1;
      // Stored before registering so removeObserver can turn the caller's observer into this
      // wrapper.
      observerMap.put(observer, wrapper);
      super.observeForever(wrapper);
    }

    private void removeObserverInternal(Observer<? super T> observer) {
      // Removing the last observer also removes this LiveData from the bus, so later with() calls
      // for the key get a new instance; while others remain it stays.
      super.removeObserver(observerMap.containsKey(observer) ? observerMap.remove(observer) : observer);
      if (!hasObservers()) {
        LiveDataBus.get().remove(this);
      }
    }

    private void setValueInternal(T value) {
      super.setValue(value);
    }

    /**
     * Compares this thread's looper with the main looper; a thread with no looper gets null and
     * counts as not main.
     */
    private static boolean isMainThread() {
      return Looper.myLooper() == Looper.getMainLooper();
    }
  }

  private static class ObserverWrapper<T> implements Observer<T> {

    /**
     * Set at registration to swallow one onChanged call, and cleared by that call.
     */
    private boolean preventNextEvent = false;

    private final Observer<T> observer;

    public ObserverWrapper(Observer<T> observer) {
      this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
      if (preventNextEvent) {
        preventNextEvent = false;
        return;
      }

      // Delivery is also dropped when the call stack passes through LiveData.observeForever, which
      // is a dispatch triggered by the registration itself.
      if (observer != null && !isCallOnObserve()) {
        observer.onChanged(value);
      }

    }

    /**
     * Walks every frame of a fresh stack capture, which is taken on each delivery.
     */
    private boolean isCallOnObserve() {
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

      if (stackTrace.length > 0) {
        for (StackTraceElement element : stackTrace) {
          if (liveDataClassName.equals(element.getClassName())
              && "observeForever".equals(element.getMethodName())) {
            return true;
          }
        }
      }
      return false;
    }
  }
}
