package com.belsabex.shilpshastr;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
