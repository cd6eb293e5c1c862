// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry
// here serves. It times traces and does nothing else: nothing is sampled, configured or sent.
package com.google.firebase.perf.config;

/** Fetches the SDK's remote configuration in the real SDK; the stand-in has none to fetch. */
public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() { return INSTANCE; }
}
