/*
 * Base of the Robolectric screen tests. Its static helpers build a screen through its lifecycle
 * and run queued main-thread work, poll for the next started intent, write PNG fixtures, and send
 * single-pointer touches straight to a view's dispatchTouchEvent.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** What the screen tests share: opening a screen, following it to the next one, touching a view. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs posted main-thread work, such as layout, so sizes and posted actions are ready
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen that the activity started, waiting up to 5 s for work off the main thread. */
    public static Intent next(Activity activity) throws InterruptedException {
        // 50 tries 100 ms apart make the 5 s limit; null means no screen was started.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }

    public static File writePng(File file, Bitmap bitmap) throws Exception {
        // Creates missing folders, such as the app's picture folder before its first save.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static boolean touch(View view, int action, float x, float y) {
        // Event and down times are 0 and no meta keys are set; only action and position matter to
        // the views under test.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        return view.dispatchTouchEvent(event);
    }

    /**
     * One move carries the whole delta, so a drag is applied as a single step.
     */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }
}
