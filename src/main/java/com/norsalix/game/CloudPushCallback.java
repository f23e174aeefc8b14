/*
 * Receives the outcome of the push service registration started in MainApplication and only logs
 * it under the tag Init, adding the error code and message on failure.
 */
package com.norsalix.game;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

class CloudPushCallback implements CommonCallback {
  final MainApplication app;
  CloudPushCallback(MainApplication application) {
    app = application;
  }
  @Override
  public void onSuccess(String response) {
    Log.d("Init", "init cloudchannel success");
  }
  @Override
  public void onFailed(String errorCode, String errorMessage) {
    Log.d("Init", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
  }
}
