package com.mob.crowd.arena.wars;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.mob.crowd.arena.wars";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 79;
    public static final String VERSION_NAME = "1.0.79";
}
