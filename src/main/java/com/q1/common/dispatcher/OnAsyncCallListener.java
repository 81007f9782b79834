/*
 * Receives a call whose execution ended, so its owner can release the call's slot.
 */
package com.q1.common.dispatcher;

interface OnAsyncCallListener {
    void onFinish(AsyncCall call);
}
