/*
 * Static entry points for the game SDK: init registers the app info at startup, login reports to
 * LoginCallback, and purchase starts a buy of one product once loggedIn is true. pendingProductId
 * and loggedIn are static state shared with the callbacks, which read and write them.
 */
package com.norsalix.game;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.e;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * 小米SDK接口定义
 */
public class XiaomiSdkHelper {
    public static void init(Context context) {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.a("YOUR_MI_APP_ID");

        appInfo.b("YOUR_MI_APP_KEY");

        e.a(context, appInfo);
    }

    public static String pendingProductId = "";
    public static boolean loggedIn = false;

    // 登录
    public static void login(Activity activity) {
        e.a().a(activity, new LoginCallback());
    }

    // 购买商品，未登录时先登录
    public static void purchase(Activity activity, String productId) {
        // Until login succeeds, only login is started and no purchase is made in this call.
        if (!loggedIn) {
            login(activity);
            return;
        }
        // Overwritten on each purchase, so a second purchase made before the first callback makes
        // both results report the newer id; a fresh random UUID is also set on each buy.
        pendingProductId = productId;
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.a(UUID.randomUUID().toString());
        buyInfo.b(productId);
        buyInfo.a(1);
        e.a().a(activity, buyInfo, new PurchaseCallback());
    }
}
