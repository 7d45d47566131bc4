package com.veltato.beautyhelper;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.veltato.beautyhelper";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 134;
    public static final String VERSION_NAME = "1.34";
}
