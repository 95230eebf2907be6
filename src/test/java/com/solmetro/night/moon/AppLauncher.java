/*
 * Runs the nested Robolectric test from a plain main method and turns its outcome into the process
 * exit status. The test starts the app and waits until the novel list has rows. It prints every
 * visible text under MainActivity's window and saves the drawn window as a PNG.
 */
package com.solmetro.night.moon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.novel.lightmusic.R;
import com.solmetro.night.moon.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's launcher (README): Robolectric is the host. It starts the stand-in server,
 * boots MyApplication and SplashActivity, runs the main looper through the splash, prints what
 * MainActivity shows and writes a picture of it to target/start-screen.png.
 */
public class AppLauncher {

    /**
     * JUnitCore runs Run without a build tool. Each failure's trace is printed, and the exit
     * status is 0 only when every test passed, so a calling script can check it.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode lets screen.draw paint real pixels into the bitmap below.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            AppTestSupport.freshApp();
            MainActivity main = StartTest.start();
            RecyclerView novels = main.findViewById(R.id.rv_novel);
            AppTestSupport.waitFor(() -> novels.getAdapter() != null && novels.getAdapter().getItemCount() > 0);
            // This waits three seconds of wall-clock time. Because waitFor idles the main looper
            // on each turn, work that is posted later still lands before the screen is read.
            long coversLoaded = System.currentTimeMillis() + 3000;
            AppTestSupport.waitFor(() -> System.currentTimeMillis() > coversLoaded);
            View screen = main.getWindow().getDecorView();
            System.out.println("MainActivity shows:");
            for (String text : AppTestSupport.texts(screen)) {
                System.out.println("  " + text);
            }
            // The bitmap takes the decor view's laid-out size, so layout must have run. A zero
            // width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File out = new File("target", "start-screen.png");
            // The target directory is created relative to the working directory if it is missing.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screen written to " + out.getAbsolutePath());
        }
    }
}
