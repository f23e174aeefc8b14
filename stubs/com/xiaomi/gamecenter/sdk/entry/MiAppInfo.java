// Stand-in for the store's game-center SDK: the app's id and key.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    private String appId, appKey;

    public void a(String appId) { this.appId = appId; }
    public void b(String appKey) { this.appKey = appKey; }
}
