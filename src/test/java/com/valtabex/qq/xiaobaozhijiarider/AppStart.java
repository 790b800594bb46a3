/*
 * Boots the app against a local RiderServer and follows its chain of launched screens. Each screen
 * gets up to 3 seconds of wall time to start another, and the intent it started is built into the
 * next screen. The last screen is reported as text and written out as a PNG.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.RiderServer;

/**
 * Starts the app as its users start it (README): the server stand-in on 127.0.0.1, then the launcher
 * activity under Robolectric, following the screens it opens until one stays. Prints that screen and its
 * texts and writes target/start-screen.png. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The port comes from the rider.port system property, or 8087 when it is unset. BASE_URL
        // is set before any screen is built, so every request goes to this server.
        RiderServer server = new RiderServer(Integer.getInteger("rider.port", 8087), "stubs/server/rider-data.json");
        ConstantInfo.BASE_URL = server.baseUrl();
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // At most 10 hops are followed, so a chain that keeps starting screens ends on the tenth
        // screen built after StartActivity.
        for (int step = 0; step < 10; step++) {
            Activity current = screen;
            long until = System.currentTimeMillis() + 3000;
            // The main looper is idled every 20 ms so that posted delays and network answers run.
            // No start within 3000 ms means the current screen stays.
            while (shadowOf(current).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) break;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + AppTestBase.visibleTexts(decor));
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File out = new File("target/start-screen.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
        server.stop();
    }
}
