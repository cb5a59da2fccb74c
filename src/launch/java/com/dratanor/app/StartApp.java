/*
 * Runs the app once under Robolectric from a main method instead of as a test. main stores its two
 * arguments as system properties and has JUnitCore run start under the Robolectric runner with
 * native graphics, and start reads the screenshot path back from the property. start builds and
 * sets up MainActivity, gives queued main-thread work about three seconds, then walks the decor
 * view to print visible texts and draws it into a PNG.
 */
package com.dratanor.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratanor.app.ui.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric: builds the launcher MainActivity, lets its requests
 * to the server at api.base.url come back, prints the screen's visible texts and writes a
 * screenshot. Not a test. Usage: StartApp &lt;api.base.url&gt; &lt;screenshot.png&gt;
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] args) {
        // The properties are set before runClasses so the test, and app code it starts, can read
        // them.
        System.setProperty("api.base.url", args[0]);
        System.setProperty("screenshot", args[1]);
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when the test passed; each failure's stack trace goes to
        // stderr.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Thirty rounds of running queued main-looper tasks with 100 ms sleeps give background
        // work about 3 s to post its results before the screen is read.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String screenshot = System.getProperty("screenshot");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + screenshot);
    }

    static void printTexts(View view) {
        // isShown also checks every ancestor, so a hidden view and its whole subtree print
        // nothing.
        if (!view.isShown()) {
            return;
        }
        // Any TextView subclass, such as a Button, prints its text when it is non-empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
