/*
 * Tests the game plug-in under Robolectric: app start, sign-in and purchase through
 * XiaomiSdkHelper, the purchase callback's codes, and WebViewActivity's photo path to the game.
 * The UnityPlayer stub keeps each message sent to the game, and sent() renders them as one string
 * for the assertions. Both the message list and XiaomiSdkHelper.loggedIn are static, so reset
 * clears them before each test.
 */
package com.norsalix.game;

import static com.lzy.imagepickerdemo.Screens.pick;
import static com.lzy.imagepickerdemo.Screens.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.lzy.imagepicker.d;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.e;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class GamePluginTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh activity.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void reset() {
        UnityPlayer.messages.clear();
        XiaomiSdkHelper.loggedIn = false;
    }

    /** The messages sent to the game, with each picture's Base64 JPEG shown as its size and centre colour. */
    static String sent() {
        StringBuilder all = new StringBuilder();
        for (String[] message : UnityPlayer.messages) {
            String text = message[2];
            // splitImageData carries a Base64 JPEG. It is decoded and reported by its size and
            // centre colour, because the exact pixels shift under JPEG compression.
            if (message[1].equals("splitImageData")) {
                byte[] jpeg = Base64.decode(text, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                // A JPEG begins with the bytes FF D8, so checking byte 1 marks real JPEG data. A
                // channel above 200 counts as that colour; a pure red centre decodes near 255 red.
                text = (jpeg[1] == (byte) 0xD8 ? "JPEG " : "") + bitmap.getWidth() + "x" + bitmap.getHeight()
                        + (Color.red(centre) > 200 ? " red" : Color.green(centre) > 200 ? " green" : " other");
            }
            all.append(message[0]).append(' ').append(message[1]).append(' ').append(text).append(';');
        }
        return all.toString();
    }

    @Test
    public void appStartRegistersForPushAndInitialisesTheStoreSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // The push stub answers success only if init ran before register, so this first Init log
        // expects that order at app start.
        assertEquals("init cloudchannel success", ShadowLog.getLogsForTag("Init").get(0).msg);
        // The store SDK's instance is non-null only after its init has run.
        assertTrue(e.a() != null);
    }

    @Test
    public void signInSetsLoggedIn() {
        XiaomiSdkHelper.login(activity);
        assertTrue(XiaomiSdkHelper.loggedIn);
    }

    @Test
    public void purchaseSignsInFirstThenPaysUnpaid() {
        // Signed out, the first purchase sends nothing and only signs in; the second reaches pay,
        // which the stub answers with -18003, reported as failed.
        XiaomiSdkHelper.purchase(activity, "gem_100");
        assertEquals("", sent());
        assertTrue(XiaomiSdkHelper.loggedIn);
        XiaomiSdkHelper.purchase(activity, "gem_100");
        assertEquals("GameMain OnPurchaseFailed gem_100;", sent());
    }

    @Test
    public void purchaseCallbackTellsTheGameEachCode() {
        XiaomiSdkHelper.pendingProductId = "gem";
        // Codes 0 and -18005 give success and codes -18006, -18004 and -18003 give failure, while
        // 7 sends nothing: five messages for six codes.
        for (int code : new int[] {0, -18005, -18006, -18004, -18003, 7}) new PurchaseCallback().a(code);
        assertEquals("GameMain OnPurchaseSuccess gem;GameMain OnPurchaseSuccess gem;GameMain OnPurchaseFailed gem;"
                + "GameMain OnPurchaseFailed gem;GameMain OnPurchaseFailed gem;", sent());
    }

    /** Starts WebViewActivity as the game does, picks the pictures at these places and returns what it sent. */
    String photos(String maxImgCount, int... tiles) {
        // The game passes maxImgCount as a string, and the next line expects it to become the
        // picker's limit.
        Intent start = new Intent(activity, WebViewActivity.class).putExtra("maxImgCount", maxImgCount);
        WebViewActivity game = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        assertEquals(Integer.parseInt(maxImgCount), d.a().getSelectLimit());
        pick(game, tiles);
        // Once the pictures have been handed on, the screen closes itself.
        assertTrue(game.isFinishing());
        return sent();
    }

    @Test
    public void photosAreSentToTheGameAsCentredSquares() throws Exception {
        // The wide 5x1 picture has red only in its middle column, so its centred 1x1 square is
        // red. The square 2x2 one is newer, so it is tile 0 and is sent first.
        picture("wide.png", 5, Color.BLUE, Color.BLUE, Color.RED, Color.BLUE, Color.BLUE);
        picture("square.png", 2, Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN);
        assertEquals("GameMain splitImageData JPEG 2x2 green;GameMain splitImageData JPEG 1x1 red;"
                + "GameMain selectPhotosEnd end;", photos("2", 0, 1));
    }

    @Test
    public void filesThatAreNoPicturesAreReportedInvalid() throws Exception {
        // Written as a picture, then overwritten with text, so the picker lists bad.jpg but it
        // cannot be decoded. good.png is newer and is tile 0.
        File bad = picture("bad.jpg", 1, 0);
        try (FileWriter text = new FileWriter(bad)) {
            text.write("no picture");
        }
        picture("good.png", 1, Color.GREEN);
        assertEquals("GameMain splitImageData JPEG 1x1 green;GameMain selectPhotosEnd end;"
                + "GameMain selectPhotosError partInvalid;", photos("3", 0, 1));
        UnityPlayer.messages.clear();
        boolean[] closed = {false};
        // In the second round, bad's file URI gives an empty stream. Its close records whether it
        // ran on the main looper, and the |= keeps true once any close did.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(Uri.fromFile(bad), () -> new ByteArrayInputStream(new byte[0]) {
            @Override public void close() { closed[0] |= Looper.myLooper() == Looper.getMainLooper(); }
        });
        // Only bad (tile 1) is picked, so the game gets allInvalid and no end message.
        assertEquals("GameMain selectPhotosError allInvalid;", photos("3", 1));
        assertTrue("the screen closes the picture's stream", closed[0]);
    }
}
