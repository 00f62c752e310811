package com.mitevex.moviebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as the manifest's launcher does, under Robolectric and against the stub API
 * server, follows it to the screen it reaches and saves a picture of that screen. Not a test: its
 * name keeps it out of `mvn test`; README.md gives the command that runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends WithStubApi {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Intent next; (next = settle(screen)) != null; )
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/moviebox-screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MovieBox reached " + screen.getClass().getSimpleName() + "; its picture: " + file);
    }

    /** Lets the screen run for two seconds and returns the screen it opened, if any. */
    private static Intent settle(Activity screen) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        return shadowOf(screen).getNextStartedActivity();
    }
}
