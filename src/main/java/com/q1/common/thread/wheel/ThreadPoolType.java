/*
 * Chooses between the two pools of ThreadPoolSchedulerDef's PoolService.
 */
package com.q1.common.thread.wheel;

/**
 * The thread a piece of work runs on.
 */
public enum ThreadPoolType {
    MAIN,
    IO,
}
