package com.q1.sdk.common.service.repository.base;

/**
 * Lifecycle contract of a start and a destroy callback, implemented by AbsRepository.
 */
public interface BaseAbsRepository {

    void onStart();

    void onDestroy();

}
