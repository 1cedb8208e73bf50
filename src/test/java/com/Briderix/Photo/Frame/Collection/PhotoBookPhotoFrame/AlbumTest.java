/*
 * Checks the album screen end to end: an empty grid, then only the two .png files listed newest
 * first, a tap opening the preview with that file's path, and back reopening the start screen.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Gridview_Activity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Save_PreViewActivity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Start_Activity;

import org.junit.Test;

import java.io.File;

import unnamed.SharedImageHolder;

public class AlbumTest extends AppTest {

    @Test
    public void savedPicturesShowNewestFirstAndOpenInThePreview() throws Exception {
        BOOK_Gridview_Activity album = open(BOOK_Gridview_Activity.class, null);
        // Nothing has been saved yet, so the grid has no cells.
        assertEquals(0, ((GridView) album.findViewById(R.id.gridview)).getCount());

        File folder = new File(Environment.getExternalStorageDirectory(), album.getString(R.string.app_name));
        Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        File older = writePng(new File(folder, "older.png"), picture);
        // One minute older, so the newest-first order does not hang on write timing.
        older.setLastModified(older.lastModified() - 60000);
        writePng(new File(folder, "newer.png"), picture);
        // PNG bytes under a .txt name; the album filters by name, so this file must not appear.
        writePng(new File(folder, "notes.txt"), picture);

        // The screen reads the folder only in onCreate, so it is opened again to see the new
        // files.
        album = open(BOOK_Gridview_Activity.class, null);
        GridView grid = album.findViewById(R.id.gridview);
        assertEquals(2, grid.getCount());
        // Position 1 holds the older file because the list is sorted newest first.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(BOOK_Save_PreViewActivity.class.getName(), next(album).getComponent().getClassName());
        assertEquals(older.getPath(), SharedImageHolder.imagePath);

        album.onBackPressed();
        Intent back = next(album);
        assertEquals(BOOK_Start_Activity.class.getName(), back.getComponent().getClassName());
    }
}
