/*
 * Drives the saved-picture preview screen. Before each test, a 30 by 30 PNG is written under a
 * folder named after the app on external storage, and its path goes into the static
 * SharedImageHolder.imagePath; only then is the screen opened, because the screen shows that path.
 * The share test installs one package on the shadow package manager, so one share button starts a
 * targeted send while another, whose package is absent, only toasts. The back test follows the
 * rating dialog through its star steps, the store link and the leave button.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Save_PreViewActivity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Start_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import unnamed.SharedImageHolder;

public class PreviewTest extends AppTest {

    /**
     * Opened afresh by the before step for each test.
     */
    public BOOK_Save_PreViewActivity preview;

    @Before
    public void openSavedPicture() throws Exception {
        // FileProvider keeps its roots across tests, while each test has its own storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static map, so it is reached by reflection and read with a null
        // owner.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        String folder = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        File saved = writePng(new File(Environment.getExternalStorageDirectory(), folder + "/saved.png"),
                Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        // Must be set before the screen opens; the first test checks that the path label shows
        // exactly this string.
        SharedImageHolder.imagePath = saved.getPath();
        preview = open(BOOK_Save_PreViewActivity.class, null);
    }

    @Test
    public void sharesToAnInstalledAppAndToastsForAMissingOne() throws Exception {
        assertEquals(SharedImageHolder.imagePath, ((TextView) preview.findViewById(R.id.ic_path)).getText().toString());
        assertNotNull(((ImageView) preview.findViewById(R.id.PreviewImagView)).getDrawable());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // A PackageInfo holding only a package name is enough for the shadow package manager to
        // report that package as installed.
        shadowOf(preview.getPackageManager()).installPackage(whatsapp);

        preview.findViewById(R.id.iv_whatsapp).performClick();
        Intent share = next(preview);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content URI whose authority is the package name plus
        // .my.package.name.provider, not a file URI.
        assertEquals(preview.getPackageName() + ".my.package.name.provider", stream.getAuthority());

        preview.findViewById(R.id.iv_instagram).performClick();
        // With its package absent, this button starts nothing and only shows a toast.
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.iv_Share_More).performClick();
        // The general share sets no package, leaving the choice of app to the system.
        assertNull(next(preview).getPackage());
        preview.findViewById(R.id.home).performClick();
        assertEquals(BOOK_Start_Activity.class.getName(), next(preview).getComponent().getClassName());
    }

    @Test
    public void backOpensTheRatingDialogWhoseRemindLaterLeaves() throws Exception {
        preview.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After 600 ms of main-looper time the fifth star reads disabled; the later check uses
        // this state to see whether the star steps still run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(dialog.findViewById(R.id.star_button5).isEnabled());

        dialog.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=" + preview.getPackageName()), next(preview).getData());
        assertFalse(dialog.isShowing());
        // the stars stop with their dialog
        dialog.findViewById(R.id.star_button5).setEnabled(true);
        // Re-enabled by hand, the star stays enabled through 3 s of looper time, so nothing left
        // over from the dismissed dialog touches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dialog.findViewById(R.id.star_button5).isEnabled());

        preview.findViewById(R.id.back).performClick();
        // The on-screen back button opens a new rating dialog, fetched again because the first one
        // is gone.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.remindlater).performClick();
        assertTrue(preview.isFinishing());
    }
}
