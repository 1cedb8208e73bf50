/*
 * Drives BOOK_Edit_Activity with a known 40 by 40 photo placed in SharedImageHolder before each
 * test. The tests cover saving and a failed save, the missing-photo case, frames and flip, the
 * opacity and colour panels, touch gestures on the photo, picking a new photo and going back.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Edit_Activity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Save_PreViewActivity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Start_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.SharedImageHolder;

public class EditorTest extends AppTest {

    @Before
    public void choosePhoto() {
        // red on the left, green on the right
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // One green pixel at the top right, (39, 0); a horizontal mirror moves it to (0, 0).
        photo.setPixels(new int[]{Color.GREEN}, 0, 1, 39, 0, 1, 1);
        // Set before each open, because the editor takes its photo from the static holder.
        SharedImageHolder.selectedBitmap = photo;
    }

    public static Bitmap shown(ImageView view) {
        // Assumes the view's drawable is a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void saveWritesAPngAndOpensItsPreview() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        // A valid photo opens without any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.framedone).performClick();

        // next polls because the save may finish off the main thread.
        Intent preview = next(editor);
        assertEquals(BOOK_Save_PreViewActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(SharedImageHolder.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        View frame = editor.findViewById(R.id.mainframelayout);
        // The picture is as wide as the editor's main frame layout, which is what gets saved.
        assertEquals(frame.getWidth(), picture.getWidth());
        // the frame overlay's border is in the corner of the picture
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.book_frame1).getPixel(2, 2), picture.getPixel(2, 2));
    }

    @Test
    public void aFailedSaveStaysInTheEditor() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        // a file where the picture folder should be
        new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).createNewFile();
        editor.findViewById(R.id.framedone).performClick();
        // null after the 5 s poll means no preview was started.
        assertNull(next(editor));
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void withNoPhotoTheEditorWarnsAndFlipDoesNothing() throws Exception {
        // Overrides the photo set by choosePhoto before the editor opens.
        SharedImageHolder.selectedBitmap = null;
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        editor.findViewById(R.id.flip).performClick();
        // The photo view shows no bitmap.
        assertNull(shown(editor.imageeffect));
        assertEquals("Image format not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frameThumbnailSetsTheOverlayAndFlipMirrorsThePhoto() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        editor.findViewById(R.id.ivframe).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.listFrames).getVisibility());
        editor.findViewById(R.id.frame7).performClick();
        // Compares pixel (2, 2) of the frame resource with the overlay's bitmap.
        int frame7 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.book_frame7).getPixel(2, 2);
        assertEquals(frame7, shown(editor.frameImage).getPixel(2, 2));

        editor.findViewById(R.id.flip).performClick();
        // After one flip the green pixel sits at (0, 0), so the flip mirrors left to right.
        assertEquals(Color.GREEN, shown(editor.imageeffect).getPixel(0, 0));
        editor.findViewById(R.id.flip).performClick();
        // A second flip restores the very same bitmap object, not an equal copy.
        assertSame(SharedImageHolder.selectedBitmap, shown(editor.imageeffect));
    }

    @Test
    public void panelsOpenAndCloseAndTheirSlidersChangeThePhoto() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        editor.findViewById(R.id.ivopacity).performClick();
        assertEquals(View.VISIBLE, editor.llopacity.getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(30);
        // Progress 30 gives alpha 0.3, that is progress / 100.
        assertEquals(0.3f, editor.imageeffect.getAlpha(), 0.001f);
        // the next tap on either button closes both panels
        editor.findViewById(R.id.color).performClick();
        assertEquals(View.GONE, editor.llopacity.getVisibility());
        assertEquals(View.GONE, editor.llcolor.getVisibility());
        // A second tap on the colour button opens its panel again.
        editor.findViewById(R.id.color).performClick();
        assertEquals(View.VISIBLE, editor.llcolor.getVisibility());
        ((SeekBar) editor.findViewById(R.id.sbcolor)).setProgress(100);
        // Progress 100 changes the photo's colour away from plain red.
        assertNotEquals(Color.RED, shown(editor.imageeffect).getPixel(10, 10));
    }

    @Test
    public void photoMovesScalesAndTurnsByTouch() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        ImageView photo = editor.imageeffect;
        // Dragging from (100, 100) to (130, 80) shifts the photo by (30, -20).
        drag(photo, 100, 100, 130, 80);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(-20, photo.getTranslationY(), 0.01);

        // two fingers 100 apart go to 200 apart, turned a quarter
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The first pointer keeps the default id 0.
        ids[1].id = 1;
        // Second finger down at (200, 100): span 100, angle 0. It then moves to (100, 300): span
        // 200, angle atan2(200, 0) = 90, so scale doubles and rotation grows by 90.
        float[][] steps = {{100, 100}, {100, 100, 200, 100}, {100, 100, 100, 300}};
        // The pointer-down action carries the new pointer's index, 1, in its index bits.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE};
        for (int i = 0; i < 3; i++) {
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[steps[i].length / 2];
            for (int p = 0; p < at.length; p++) {
                at[p] = new MotionEvent.PointerCoords();
                // Subtracting left and top turns parent coordinates into the view's offset frame.
                at[p].x = steps[i][2 * p] - photo.getLeft();
                at[p].y = steps[i][2 * p + 1] - photo.getTop();
            }
            // positions in the view's own frame, as a touch reaches it
            MotionEvent event = MotionEvent.obtain(0, 0, actions[i], at.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
            android.graphics.Matrix toView = new android.graphics.Matrix();
            // Applying the inverse of the view's matrix undoes its current translation, scale and
            // rotation, as touch dispatch does for a transformed view.
            photo.getMatrix().invert(toView);
            event.transform(toView);
            photo.dispatchTouchEvent(event);
        }
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    @Test
    public void galleryReplacesThePhotoAndBackReturnsToTheStart() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        editor.findViewById(R.id.gallery).performClick();
        Intent chooser = next(editor);
        // The gallery button starts a chooser that wraps an ACTION_GET_CONTENT request.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // blue, with a yellow right edge
        Bitmap picked = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        picked.setPixels(new int[]{Color.YELLOW}, 0, 1, 59, 5, 1, 1);
        File other = writePng(new File(Environment.getExternalStorageDirectory(), "other.png"), picked);
        // Delivers the file's uri as the picked result of that chooser.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        Bitmap photo = shown(editor.imageeffect);
        // The picked image becomes the shared photo and is shown directly; size and the yellow
        // pixel at (59, 5) show it was neither scaled nor flipped.
        assertSame(SharedImageHolder.selectedBitmap, photo);
        assertEquals(60, photo.getWidth());
        assertEquals(20, photo.getHeight());
        assertEquals(Color.BLUE, photo.getPixel(0, 0));
        assertEquals(Color.YELLOW, photo.getPixel(59, 5));

        editor.findViewById(R.id.btnback).performClick();
        // The back button leads to the start screen.
        assertEquals(BOOK_Start_Activity.class.getName(), next(editor).getComponent().getClassName());
    }
}
