/*
 * Read-only view of three int fields of an image's review state. There are no setters or
 * constructor arguments, so any field never filled stays 0.
 */
package com.q1.sdk.expand.server.data;

/**
 * Review state of an uploaded image: status 0 not reviewed, 1 passed, 2 rejected; delete 0 / 1;
 * expired 0 / 1.
 */
public class ImageStatusResult {

    private int status;
    private int delete;
    private int expired;

    public int getStatus() {
        return status;
    }

    public int getDelete() {
        return delete;
    }

    public int getExpired() {
        return expired;
    }
}
