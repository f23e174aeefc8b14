/*
 * Turns a purchase result code into a message to the Unity object GameMain, carrying
 * XiaomiSdkHelper.pendingProductId as set by purchase before the call. Codes 0 and -18005 report
 * success, -18006 sends nothing, and -18004, -18003 and any other code report failure.
 */
package com.norsalix.game;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.h;

final class PurchaseCallback implements h {
    @Override
    public void a(int code) {
        switch (code) {
            case -18006:
                break;
            case -18005:
                UnityPlayer.UnitySendMessage("GameMain", "OnPurchaseSuccess", XiaomiSdkHelper.pendingProductId);
                break;
            case -18004:
                UnityPlayer.UnitySendMessage("GameMain", "OnPurchaseFailed", XiaomiSdkHelper.pendingProductId);
                break;
            case -18003:
                UnityPlayer.UnitySendMessage("GameMain", "OnPurchaseFailed", XiaomiSdkHelper.pendingProductId);
                break;
            case 0:
                //支付成功
                UnityPlayer.UnitySendMessage("GameMain", "OnPurchaseSuccess", XiaomiSdkHelper.pendingProductId);
                break;
            default:
                //其他结果按支付失败处理
                UnityPlayer.UnitySendMessage("GameMain", "OnPurchaseFailed", XiaomiSdkHelper.pendingProductId);
                break;
        }
    }
}
