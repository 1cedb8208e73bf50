/*
 * Checks the start screen's flows. A photo picked through ACTION_PICK goes to the crop screen and,
 * after saving, into the editor through SharedImageHolder.selectedBitmap. The rate button depends
 * on connectivity, the screen asks for the camera on opening and needs two back presses, and its
 * slide pager advances on a timer. Each opened screen is separate, so results are relayed by hand
 * with receiveResult on the start screen's shadow, in the order the screens would return them.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Edit_Activity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Gridview_Activity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Start_Activity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Simplecropimage.BOOK_CropImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.SharedImageHolder;

public class StartScreenTest extends AppTest {

    @Test
    public void newPhotoIsPickedCroppedAndShownInTheEditor() throws Exception {
        BOOK_Start_Activity start = open(BOOK_Start_Activity.class, null);
        start.findViewById(R.id.btn_start).performClick();
        Intent pick = next(start);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 40 by 30 blue picture is written to external storage and returned as a file URI, as a
        // gallery would return it.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File picked = writePng(new File(Environment.getExternalStorageDirectory(), "picked.png"), photo);
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = next(start);
        assertEquals(BOOK_CropImage.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the start screen's own temp file path in the image-path extra, not
        // the picked URI.
        assertEquals(start.tempFile.getPath(), crop.getStringExtra("image-path"));
        BOOK_CropImage cropScreen = open(BOOK_CropImage.class, crop);
        cropScreen.findViewById(R.id.save).performClick();
        // Save sets the crop screen's result, which is passed back to the start screen unchanged.
        shadowOf(start).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        assertEquals(BOOK_Edit_Activity.class.getName(), next(start).getComponent().getClassName());
        // The editor's bitmap keeps the full 40 by 30 size, so saving without moving the crop
        // keeps the whole picture.
        assertEquals(40, SharedImageHolder.selectedBitmap.getWidth());
        assertEquals(30, SharedImageHolder.selectedBitmap.getHeight());
    }

    @Test
    public void rateOpensTheStoreOnlineAndToastsOffline() throws Exception {
        BOOK_Start_Activity start = open(BOOK_Start_Activity.class, null);
        start.findViewById(R.id.srate).performClick();
        assertEquals(Uri.parse("market://details?id=" + start.getPackageName()), next(start).getData());

        ConnectivityManager cm = (ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Starts left from the first click are dropped, so the null check below sees only the
        // offline click.
        shadowOf(start).clearNextStartedActivities();
        start.findViewById(R.id.srate).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForTheCameraOpensTheAlbumAndLeavesOnTheSecondBack() throws Exception {
        BOOK_Start_Activity start = open(BOOK_Start_Activity.class, null);
        // The camera permission is requested as soon as the screen opens.
        assertEquals(Manifest.permission.CAMERA, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);

        start.onBackPressed();
        // The first back leaves the screen open; only the second finishes it.
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());

        // A fresh screen is opened because the previous one is finishing.
        start = open(BOOK_Start_Activity.class, null);
        start.findViewById(R.id.btn_myalbum).performClick();
        assertEquals(BOOK_Gridview_Activity.class.getName(), next(start).getComponent().getClassName());
        // The album button starts the grid screen and closes the start screen behind it.
        assertTrue(start.isFinishing());
    }

    @Test
    public void slidesAdvanceOnTheTimerAndWrapAfterTheLastAndStopAtDestroy() throws Exception {
        // setup runs create, start and resume, which starts the slide timer; the controller is
        // kept so the screen can be destroyed later.
        ActivityController<BOOK_Start_Activity> screen = Robolectric.buildActivity(BOOK_Start_Activity.class).setup();
        BOOK_Start_Activity start = screen.get();
        ViewPager pager = start.findViewById(R.id.viewPage);
        // Starting from slide 2, the pager shows 2 and then 0, so after slide 2 the timer wraps to
        // the first slide.
        start.currentPage = 2;
        assertTrue(showsSlide(pager, 2));
        assertTrue(showsSlide(pager, 0));
        screen.destroy();
        // After destroy the pager no longer moves, so slide 1 is not reached within the wait.
        assertFalse(showsSlide(pager, 1));
    }

    /** Whether the pager comes to the slide within the timer's period. */
    public static boolean showsSlide(ViewPager pager, int slide) throws InterruptedException {
        // Waits at most 40 rounds of 100 ms of real time, about 4 s; each round idles the main
        // looper so that any page change posted meanwhile runs.
        for (int i = 0; i < 40 && pager.getCurrentItem() != slide; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // False when the slide is not reached within that wait.
        return pager.getCurrentItem() == slide;
    }
}
