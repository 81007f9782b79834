/*
 * Holds one value with a version counter and delivers it to registered observers on the main
 * thread. Each observer is wrapped: lifecycle-bound wrappers follow their owner's state through
 * onStateChanged, while forever wrappers stay active until removed. Every wrapper keeps the last
 * version it delivered, so it gets each value at most once. The active count calls onActive and
 * onInactive as it moves between zero and non-zero. postValue sends writes from other threads
 * through mPendingData and one posted runnable into setValue.
 */
package com.q1.common.androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleEventObserver;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The relocated androidx LiveData, with {@link #getVersion()} public for the SDK's LiveDataBus
 * (the served class keeps it package-private, so relocation alone cannot give it). A value set
 * on the main thread goes to every active observer (owner at least STARTED, or observing
 * forever) that has not seen this version; owners that reach DESTROYED are dropped.
 */
public abstract class LiveData<T> {

    static final int START_VERSION = -1;
    /**
     * Sentinel marking "no value" in mData and "no post pending" in mPendingData, so null stays a
     * valid value in both.
     */
    private static final Object NOT_SET = new Object();

    /**
     * Guards only mPendingData, shared by postValue and the posted runnable; mData and mVersion
     * change on the main thread.
     */
    private final Object mDataLock = new Object();
    /**
     * Insertion-ordered and keyed by the caller's observer, so each observer is stored once and
     * setValue notifies in registration order.
     */
    private final Map<Observer<? super T>, ObserverWrapper> mObservers = new LinkedHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile Object mData;
    private volatile Object mPendingData = NOT_SET;
    private int mVersion;
    private int mActiveCount;

    private final Runnable mPostValueRunnable = new Runnable() {
        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            Object newValue;
            synchronized (mDataLock) {
                // Taking the value and resetting to NOT_SET under the lock lets the next postValue
                // schedule a fresh run.
                newValue = mPendingData;
                mPendingData = NOT_SET;
            }
            setValue((T) newValue);
        }
    };

    public LiveData(T value) {
        mData = value;
        // A value given here counts as version 0, so a new wrapper at -1 still receives it.
        mVersion = START_VERSION + 1;
    }

    public LiveData() {
        mData = NOT_SET;
        // With no value the version stays -1, and considerNotify delivers nothing until the first
        // set.
        mVersion = START_VERSION;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        // An owner that is already destroyed is ignored and nothing is registered.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        ObserverWrapper existing = mObservers.get(observer);
        // One observer object can be bound to only one owner; a repeat call with the same owner
        // does nothing.
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        mObservers.put(observer, wrapper);
        // Nothing is delivered here; activation waits for onStateChanged from the owner's
        // lifecycle.
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        assertMainThread("observeForever");
        ObserverWrapper existing = mObservers.get(observer);
        if (existing != null && existing.isLifecycleBound()) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(observer);
        mObservers.put(observer, wrapper);
        // A forever observer becomes active at once and gets the current value right away if one
        // is set.
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = mObservers.remove(observer);
        if (removed == null) {
            return;
        }
        // Detaching first stops the owner's lifecycle from calling onStateChanged for this wrapper
        // again.
        removed.detachObserver();
        removed.activeStateChanged(false);
    }

    public void removeObservers(LifecycleOwner owner) {
        assertMainThread("removeObservers");
        // Iterates over a copy because removeObserver changes mObservers.
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers.values())) {
            if (wrapper.isAttachedTo(owner)) {
                removeObserver(wrapper.mObserver);
            }
        }
    }

    /**
     * From any thread: the value is set on the main thread; of several posts before it runs,
     * only the last is delivered.
     */
    protected void postValue(T value) {
        boolean postTask;
        synchronized (mDataLock) {
            // A runnable is posted only when none is pending, and later posts just overwrite the
            // value. Posting 1, 2 and 3 before it runs posts once and delivers 3.
            postTask = mPendingData == NOT_SET;
            mPendingData = value;
        }
        if (postTask) {
            mMainHandler.post(mPostValueRunnable);
        }
    }

    protected void setValue(T value) {
        assertMainThread("setValue");
        // Raising the version first means every active wrapper whose mLastVersion is lower
        // receives this value once.
        mVersion++;
        mData = value;
        // A copy is iterated so that onChanged may add or remove observers.
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers.values())) {
            considerNotify(wrapper);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object data = mData;
        // Returns null both when nothing was set and when null was set; isInitialized tells the
        // two apart.
        return data != NOT_SET ? (T) data : null;
    }

    public boolean isInitialized() {
        return mData != NOT_SET;
    }

    /**
     * How many values were set: START_VERSION (-1) before the first.
     */
    public int getVersion() {
        return mVersion;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    public boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public boolean hasActiveObservers() {
        // Counts active wrappers; only activeStateChanged changes it.
        return mActiveCount > 0;
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(ObserverWrapper wrapper) {
        if (!wrapper.mActive) {
            return;
        }
        // An owner that dropped below STARTED before its state event arrived is deactivated here
        // instead of notified.
        if (!wrapper.shouldBeActive()) {
            wrapper.activeStateChanged(false);
            return;
        }
        // Skips wrappers already at this version, and a value that was never set.
        if (wrapper.mLastVersion >= mVersion || mData == NOT_SET) {
            return;
        }
        wrapper.mLastVersion = mVersion;
        wrapper.mObserver.onChanged((T) mData);
    }

    private static void assertMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    private class ObserverWrapper {
        final Observer<? super T> mObserver;
        boolean mActive;
        /**
         * Starts at -1 so the first value, at version 0 or above, gets delivered.
         */
        int mLastVersion = START_VERSION;

        ObserverWrapper(Observer<? super T> observer) {
            mObserver = observer;
        }

        boolean shouldBeActive() {
            return true;
        }

        boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        boolean isLifecycleBound() {
            return false;
        }

        void detachObserver() {
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == mActive) {
                return;
            }
            mActive = newActive;
            // onActive runs only on 0 to 1 and onInactive only on 1 to 0, so two observers turning
            // active give one onActive call.
            int before = mActiveCount;
            mActiveCount += newActive ? 1 : -1;
            if (before == 0 && mActiveCount > 0) {
                onActive();
            } else if (before > 0 && mActiveCount == 0) {
                onInactive();
            }
            if (mActive) {
                // A wrapper that has just turned active catches up on any value it missed while
                // inactive.
                considerNotify(this);
            }
        }
    }

    private class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        final LifecycleOwner mOwner;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            mOwner = owner;
        }

        @Override
        boolean shouldBeActive() {
            // STARTED and RESUMED count as active; CREATED and earlier states do not.
            return mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // A destroyed owner removes the observer, which also detaches this wrapper from its
            // lifecycle.
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
                return;
            }
            activeStateChanged(shouldBeActive());
        }

        @Override
        boolean isAttachedTo(LifecycleOwner owner) {
            return mOwner == owner;
        }

        @Override
        boolean isLifecycleBound() {
            return true;
        }

        @Override
        void detachObserver() {
            mOwner.getLifecycle().removeObserver(this);
        }
    }
}
