/*
 * Startup entry that runs ResViewMgr.onCreate, which must happen before any view scaling.
 */
package com.zalrifen.universal.res;

public class ResMgr {

    public static void onCreate() {
        ResViewMgr.onCreate();
    }

}
