/*
 * Starts an EventsServer on a free port and points the app at it through the
 * eventsinfobank.root_url property. It then launches MainActivity visibly under Robolectric and
 * draws its window into a bitmap saved as target/screen.png. NATIVE graphics mode is what lets
 * Robolectric actually render pixels for the capture.
 */
package com.quavetra.eventsinfobank;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import server.EventsServer;

/**
 * The host's part of starting the app (README's start command): starts the server stand-in,
 * launches MainActivity under Robolectric and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; url() reports the port actually bound.
        EventsServer server = new EventsServer(0);
        System.setProperty("eventsinfobank.root_url", server.url());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Running the main looper completes layout, so the decor view has a nonzero size;
        // createBitmap rejects a width or height of 0.
        ShadowLooper.idleMainLooper();

        View root = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument 100 has no effect for PNG, which is lossless.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
