// Stand-in for the cloud push service's SDK, which can't be had here: register answers through the callback,
// success once init has been called, failure before.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static Context initialised;

    public static void init(Context context) {
        initialised = context;
    }

    public static CloudPushService getCloudPushService() {
        return new CloudPushService();
    }

    public static class CloudPushService {
        public void register(Context context, CommonCallback callback) {
            if (initialised == null) {
                callback.onFailed("-1", "PushServiceFactory.init was not called");
            } else {
                callback.onSuccess("registered " + context.getPackageName());
            }
        }
    }
}
