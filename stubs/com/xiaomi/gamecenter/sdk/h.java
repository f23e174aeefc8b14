// Stand-in for the store's game-center SDK: the pay listener.
package com.xiaomi.gamecenter.sdk;

public interface h {
    void a(int code);
}
