// Stand-in for the store's game-center SDK: the login listener.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface g {
    void a(int code, MiAccountInfo accountInfo);
}
