/*
 * Tests stickers on the editor's sticker layer. The list returns the chosen resource id in a res
 * extra, and the editor adds that sticker already selected. On a 320-pixel layer, a drag moves a
 * sticker and its corner handles zoom, turn and remove it, while getPreview leaves nothing
 * selected. tap sends a down and an up at one point and reports whether the down was taken, which
 * is how a hit is told from a miss.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Edit_Activity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_StickerList_Activity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_CustomSticker.BOOK_StickerLayout;

import org.junit.Test;

public class StickerTest extends AppTest {

    public static boolean tap(View view, float x, float y) {
        // Only the down event's answer is returned; the up just ends the gesture.
        boolean taken = touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        return taken;
    }

    @Test
    public void chosenStickerReturnsItsResourceAndTheEditorAddsIt() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        editor.findViewById(R.id.bsticker).performClick();
        Intent pick = next(editor);
        BOOK_StickerList_Activity list = open(BOOK_StickerList_Activity.class, pick);
        GridView grid = list.findViewById(R.id.gv);
        assertEquals(65, grid.getCount());
        // Cell 3 yields R.mipmap.s4, so positions start at 0 while the resource names start at 1.
        grid.performItemClick(null, 3, 3);

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(R.mipmap.s4, result.getIntExtra("res", 0));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, result);
        BOOK_StickerLayout layer = editor.findViewById(R.id.sticker_layout);
        // Relaying the result adds the sticker to the layer, already selected.
        assertEquals(1, layer.getChildCount());
        assertTrue(layer.getChildAt(0).isSelected());
    }

    @Test
    public void stickerMovesZoomsTurnsAndIsRemovedWithItsHandles() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        BOOK_StickerLayout layer = editor.findViewById(R.id.sticker_layout);
        // The corner arithmetic below relies on this width: the 128-pixel sticker is centred,
        // starting at (320 - 128) / 2 = 96.
        assertEquals(320, layer.getWidth());
        layer.addStickerResource(R.mipmap.s1); // 128 px, in the middle: (96, 96) to (224, 224)

        drag(layer, 160, 160, 120, 160); // now (56, 96) to (184, 224)
        // At x 200 the touch misses the moved sticker, which ends at 184, and deselects it; x 120
        // then hits and selects it again.
        assertFalse(tap(layer, 200, 160));
        assertFalse(layer.getChildAt(0).isSelected());
        assertTrue(tap(layer, 120, 160));
        assertTrue(layer.getChildAt(0).isSelected());

        drag(layer, 184, 224, 216, 256); // zoom handle: one and a half times, (24, 64) to (216, 256)
        // The corner was 64 from the centre (120, 160) on each axis and is dragged to 96, so the
        // side grows from 128 to 192; x 200 is now inside and x 230 outside.
        assertTrue(tap(layer, 200, 160));
        assertFalse(tap(layer, 230, 160));

        // The miss at 230 deselected the sticker, so this tap selects it again before its rotate
        // handle is used.
        tap(layer, 120, 160);
        drag(layer, 216, 64, 255.8f, 160); // rotate handle: an eighth of a turn, corners 135.8 from the centre
        // The top-right corner moves from 96 right and 96 up of the centre, about 135.8 away, to
        // 135.8 straight right: a 45 degree turn at unchanged size, so the square now reaches x
        // 255.8 on the centre line and x 230 hits.
        assertTrue(tap(layer, 230, 160));

        // The top-left corner, 96 left and 96 up of the centre, turns by the same eighth to
        // straight up; tapping there removes the sticker.
        tap(layer, 120, 160 - 135.8f); // remove handle, now above the centre
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void previewLeavesNoStickerSelected() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        BOOK_StickerLayout layer = editor.findViewById(R.id.sticker_layout);
        layer.addStickerResource(R.mipmap.s1);
        layer.addStickerResource(R.mipmap.s2);
        assertFalse(layer.getChildAt(0).isSelected());
        // Adding a second sticker deselects the first and selects the new one.
        assertTrue(layer.getChildAt(1).isSelected());

        layer.getPreview();
        // getPreview clears the selection of every sticker.
        assertFalse(layer.getChildAt(0).isSelected() || layer.getChildAt(1).isSelected());
    }
}
