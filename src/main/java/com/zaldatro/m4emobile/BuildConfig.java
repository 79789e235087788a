package com.zaldatro.m4emobile;

/**
 * What Gradle would generate for a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
