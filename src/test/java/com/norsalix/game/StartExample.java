/*
 * Runs the plug-in end to end as the game would and prints what happens, rather than asserting. It
 * copies the files named by the pictures property into the Pictures folder, picks them in
 * WebViewActivity under maxImgCount, and prints the messages. It then buys productId twice, before
 * and after sign-in, and finally picks the same tiles in WxDemoActivity and prints the grid's
 * paths.
 */
package com.norsalix.game;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepickerdemo.R;
import com.lzy.imagepickerdemo.Screens;
import com.lzy.imagepickerdemo.wxdemo.ImageAdapter;
import com.lzy.imagepickerdemo.wxdemo.WxDemoActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The start example: plays the game engine's part under Robolectric (README: "Start").
 * mvn test -Dtest=StartExample -Dpictures=a.jpg,b.png -DmaxImgCount=2 -DproductId=gem_100
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The pictures property is required; without it getProperty gives null and split throws.
        String[] pictures = System.getProperty("pictures").split(",");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Files.copy without a replace option throws if a file of that name is already in
        // Pictures.
        for (String picture : pictures) Files.copy(new File(picture).toPath(), new File(dir, new File(picture).getName()).toPath());
        int[] tiles = new int[pictures.length];
        // Tiles 0 to n-1 are the n newest pictures in the picker, which are these copies only when
        // the folders held nothing newer.
        for (int i = 0; i < tiles.length; i++) tiles[i] = i;

        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("maxImgCount", System.getProperty("maxImgCount", "8"));
        WebViewActivity game = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        Screens.pick(game, tiles);
        print();
        // As in the tests, the first purchase only signs in and the second reaches pay.
        for (String when : new String[] {"before sign-in", "signed in"}) {
            System.out.println("purchase " + when);
            XiaomiSdkHelper.purchase(game, System.getProperty("productId", "gem_100"));
            print();
        }

        WxDemoActivity demo = Robolectric.buildActivity(WxDemoActivity.class).setup().get();
        Screens.pick(demo, tiles);
        RecyclerView grid = (RecyclerView) demo.findViewById(R.id.recyclerView);
        for (ImageItem item : ((ImageAdapter) grid.getAdapter()).getSelectedItems()) System.out.println("grid: " + item.b);
    }

    /** Prints the messages that reached the game since the last call, long ones cut short. */
    static void print() {
        for (String[] message : UnityPlayer.messages) {
            // Keeps 40 characters of a long message; a 5000-character Base64 image prints as its
            // first 40 and "(5000 chars)".
            String text = message[2].length() > 40 ? message[2].substring(0, 40) + "... (" + message[2].length() + " chars)" : message[2];
            System.out.println("UnityPlayer: " + message[0] + "." + message[1] + " " + text);
        }
        // Clearing makes each call print only what arrived since the one before.
        UnityPlayer.messages.clear();
    }
}
