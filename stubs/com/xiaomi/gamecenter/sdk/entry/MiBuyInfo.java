// Stand-in for the store's game-center SDK: what is bought.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String orderId, productCode;
    private int count;

    public void a(String orderId) { this.orderId = orderId; }
    public void b(String productCode) { this.productCode = productCode; }
    public void a(int count) { this.count = count; }
}
