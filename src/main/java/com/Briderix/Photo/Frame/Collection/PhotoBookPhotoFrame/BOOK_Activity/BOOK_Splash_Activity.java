/*
 * Shows a full-screen splash layout, waits about one second on a background thread, then opens the
 * start screen and closes itself.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.R;

public class BOOK_Splash_Activity extends Activity {
   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.book_content_splash);
        // The wait runs off the UI thread so the splash layout can draw and stay responsive while
        // sleeping.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runSplashDelay();
                openStartActivity();
                finish();
            }
        }).start();
    }

    /**
     * Ten iterations (i = 0, 10, ..., 90) of 100 ms give about 1000 ms in total. An interrupted
     * sleep is only printed and the loop carries on.
     */
    public void runSplashDelay() {
        for (int i = 0; i < 100; i += 10) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openStartActivity() {
        Intent intent = new Intent(getApplicationContext(), BOOK_Start_Activity.class);
        // If the start screen is already in the task, the activities above it are cleared instead
        // of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
