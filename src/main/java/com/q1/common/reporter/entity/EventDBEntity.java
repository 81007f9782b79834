/*
 * Mutable bean for one database row: an int id, the target url, the params as raw bytes, and
 * create_at as a long creation time.
 */
package com.q1.common.reporter.entity;

/**
 * One row of the failed-event table: the url and the serialized params to post again.
 */
public class EventDBEntity {
    private int id;
    private String url;
    private byte[] data;
    private long create_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }
}
