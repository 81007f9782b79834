/*
 * A ContentProvider that serves only as a manifest entry: Q1AppInitializer looks up this class's
 * provider info to read its meta-data. Every data method throws IllegalStateException and is
 * final, so subclasses cannot enable data access. onCreate returns true and starts nothing, so
 * components run only when code calls discoverAndInitialize.
 */
package com.q1.sdk.startup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This {@link ContentProvider} carries the startup meta-data read by {@link Q1AppInitializer};
 * all data operations are rejected.
 */
public class StartUpProvider extends ContentProvider {

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                              @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        // Even resolving a MIME type for a URI under this provider fails.
        throw new IllegalStateException("Not allowed.");
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                            @Nullable String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public final boolean onCreate() {
        return true;
    }
}
