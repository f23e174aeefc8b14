/*
 * Application startup: onCreate first initializes and registers the push service, which reports to
 * CloudPushCallback, and then calls XiaomiSdkHelper.init.
 */
package com.norsalix.game;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * 该类是自定义Application类，请在AndroidManifest.xml中指定自定义Application
 */
public class MainApplication extends Application {

  private void initPush(Context applicationContext) {
    // init runs before getCloudPushService is requested.
    PushServiceFactory.init(applicationContext);
    PushServiceFactory.getCloudPushService().register(applicationContext, new CloudPushCallback(this));
  }
  @Override
  public void onCreate() {
    super.onCreate();
    initPush(this);
    XiaomiSdkHelper.init(this);

  }
}
