/*
 * Base repository whose pre-read, start, destroy, init and migration hooks all do nothing;
 * subclasses override only the ones they need.
 */
package com.q1.sdk.common.service.repository.base;

public class AbsRepository<T> implements BaseAbsRepository {

    public void doPreRead() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    public void init(T obtain) {
    }

    /**
     * 数据迁移
     */
    public void doMigrate() {
    }
}
