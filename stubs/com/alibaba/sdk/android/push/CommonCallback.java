// Stand-in for the cloud push service's SDK, which can't be had here: the answer to a call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
