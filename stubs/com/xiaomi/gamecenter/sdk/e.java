// Stand-in for the store's game-center SDK (sign-in and billing), which can't be had here: login answers
// code 0 with a stand-in account; pay answers unpaid (-18003) unless a test's own call sets payAnswer.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class e {
    private static e instance;
    /** What pay answers: unpaid, unless a test sets another code. */
    public static int payAnswer = -18003;

    /** Init: the SDK's instance is there from now on. */
    public static void a(Context context, MiAppInfo appInfo) {
        instance = new e();
    }

    public static e a() {
        return instance;
    }

    /** Login. */
    public void a(Activity activity, g listener) {
        listener.a(0, new MiAccountInfo("stand-in", UUID.randomUUID().toString()));
    }

    /** Pay. */
    public void a(Activity activity, MiBuyInfo buyInfo, h listener) {
        listener.a(payAnswer);
    }
}
