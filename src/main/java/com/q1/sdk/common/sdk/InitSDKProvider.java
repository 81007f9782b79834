/*
 * Uses a content provider only as a startup hook: onCreate calls the subclass's initModule. Every
 * data operation is inert, with delete and update returning 0 and query, insert and getType
 * returning null.
 */
package com.q1.sdk.common.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Description:在ContentProvider创建时执行模块初始化，其余数据操作均为空实现
 * <p/>
 */
public abstract class InitSDKProvider extends Q1Provider {


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Module initialization happens as soon as the provider is created, with no request
        // needed. initModule runs synchronously inside onCreate, and onCreate returns false.
        initModule();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    //执行进程的初始化
    protected abstract void initModule();
}
