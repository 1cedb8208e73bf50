package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Start_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the app from the launcher activity that the manifest names, as the README's start command
 * does: prints the screen that shows after the splash and writes its picture to target/.
 */
public class LaunchTest extends AppTest {

    @Test
    public void splashOpensStartScreenAfterItsDelay() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        Intent started = next(splash);
        assertEquals(BOOK_Start_Activity.class.getName(), started.getComponent().getClassName());

        Activity start = open(BOOK_Start_Activity.class, started);
        View screen = start.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = writePng(new File("target/screen.png"), picture);
        System.out.println("Showing: " + start.getClass().getSimpleName() + " (picture: " + file.getAbsolutePath() + ")");
    }
}
