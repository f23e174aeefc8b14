/*
 * Handles the login result: only code 0 sets XiaomiSdkHelper.loggedIn, which purchase checks
 * before buying, and other codes leave the flag unchanged.
 */
package com.norsalix.game;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.g;

final class LoginCallback implements  g {
    @Override
    public void a(int resultCode, MiAccountInfo accountInfo) {
        switch(resultCode){
            case 0:
                //登录成功
                accountInfo.a();
                accountInfo.b();
                XiaomiSdkHelper.loggedIn = true;
                break;
        }
    }
}
