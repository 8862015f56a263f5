package org.dormetix.standalone;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
