/*
 * Exercises the crop screen with a 200 by 100 two-colour photo: Save after shrinking and sliding
 * the rectangle must leave only the blue half in the file and return its path, while Discard must
 * cancel and leave the file unchanged.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Simplecropimage.BOOK_CropImage;

import org.junit.Test;

import java.io.File;

public class CropTest extends AppTest {

    /** A 200 x 100 photo, red on the left half and blue on the right. */
    public static File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        // PNG content under a .jpg name; BitmapFactory decodes by the content, not the name.
        return writePng(new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg"), bitmap);
    }

    public static BOOK_CropImage crop(File photo) {
        return open(BOOK_CropImage.class, new Intent().putExtra("image-path", photo.getPath())
                .putExtra("scale", true).putExtra("aspectX", 0).putExtra("aspectY", 0));
    }

    @Test
    public void saveWritesTheChosenRectangleBackToImagePath() throws Exception {
        File photo = photo();
        BOOK_CropImage screen = crop(photo);
        View view = screen.findViewById(R.id.image);
        // The same uniform fit scale the crop view computes for a 200 by 100 bitmap.
        float scale = Math.min(view.getWidth() / 200f, view.getHeight() / 100f);
        // left is the photo's x offset in the view, middle its vertical centre.
        float left = (view.getWidth() - 200 * scale) / 2, middle = view.getHeight() / 2f;
        // the right edge in to the middle of the photo, then the rectangle over to the right half
        drag(view, left + 200 * scale - 2, middle, left + 100 * scale, middle);
        // A grab at photo x 50 is inside the rectangle, and moving it by 100 bitmap pixels places
        // it at 100 to 200, the blue half.
        drag(view, left + 50 * scale, middle, left + 150 * scale, middle);
        screen.findViewById(R.id.save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(photo.getPath(), shadowOf(screen).getResultIntent().getStringExtra("image-path"));
        Bitmap cropped = BitmapFactory.decodeFile(photo.getPath());
        // A delta of 1 allows for the rounding of the dragged edges.
        assertEquals(100, cropped.getWidth(), 1);
        assertEquals(100, cropped.getHeight());
        int pixel = cropped.getPixel(50, 50);
        // Loose colour bounds, since the crop is saved as JPEG.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    @Test
    public void discardReturnsNothingAndLeavesThePhoto() throws Exception {
        File photo = photo();
        BOOK_CropImage screen = crop(photo);
        screen.findViewById(R.id.discard).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // The photo still has its full 200 pixel width, so nothing was written.
        assertEquals(200, BitmapFactory.decodeFile(photo.getPath()).getWidth());
    }
}
