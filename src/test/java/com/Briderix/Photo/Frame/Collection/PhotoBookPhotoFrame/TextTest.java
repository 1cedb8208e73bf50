/*
 * Tests the text screen. Done hands typed text to the editor as a sticker, while blank text adds
 * none. The font, texture and colour grids change the preview's typeface and paint, the format
 * sliders set spacing, size and shadow, each of the four tabs shows just its own panel, and back
 * returns to the editor. The helpers type and press Done through the toolbar menu, accept the
 * latest dialog and idle the main looper, or click a grid cell by position.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Edit_Activity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity.BOOK_Text_Activity;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_CustomSticker.BOOK_StickerLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TextTest extends AppTest {

    /**
     * Done is fired through the toolbar menu, as a tap on that menu item would fire it, once the
     * field holds the text.
     */
    public static void done(BOOK_Text_Activity text, String typed) {
        ((EditText) text.findViewById(R.id.txtContent)).setText(typed);
        ((Toolbar) text.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.Done, 0);
    }

    public static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets work posted by the positive button run before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The clicked cell's view is null, and the position doubles as the item id.
     */
    public static void cell(BOOK_Text_Activity text, int grid, int position) {
        ((GridView) text.findViewById(grid)).performItemClick(null, position, position);
    }

    @Test
    public void doneHandsTypedTextToTheEditorAsAStickerAndBlankTextAsNone() throws Exception {
        BOOK_Edit_Activity editor = open(BOOK_Edit_Activity.class, null);
        editor.findViewById(R.id.ivtext).performClick();
        Intent textScreen = next(editor);
        BOOK_StickerLayout layer = editor.findViewById(R.id.sticker_layout);

        BOOK_Text_Activity text = open(BOOK_Text_Activity.class, textScreen);
        done(text, "Hello");
        assertEquals("Hello", text.previewView.getText().toString());
        assertTrue(text.isFinishing());
        // No result is relayed, yet the editor's layer already holds one sticker after Done.
        assertEquals(1, layer.getChildCount());

        text = open(BOOK_Text_Activity.class, textScreen);
        // The screen is reopened from the same intent; whitespace-only text still finishes the
        // screen but adds nothing.
        done(text, "   ");
        assertTrue(text.isFinishing());
        assertEquals(1, layer.getChildCount());
    }

    @Test
    public void fontColourAndTextureCellsChangeThePreview() throws Exception {
        BOOK_Text_Activity text = open(BOOK_Text_Activity.class, null);
        Typeface before = text.previewView.getTypeface();
        cell(text, R.id.lstFonts1, 3);
        // Font cell 3 replaces the preview's typeface object.
        assertNotSame(before, text.previewView.getTypeface());

        text.findViewById(R.id.metal).performClick();
        cell(text, R.id.gridview_shader, 0);
        // The texture tab's first cell puts a bitmap shader on the preview's paint, built from
        // R.mipmap.g13, as its top-left pixel shows.
        assertTrue(text.previewView.getPaint().getShader() instanceof BitmapShader);
        assertEquals(BitmapFactory.decodeResource(text.getResources(), R.mipmap.g13).getPixel(0, 0), text.shaderBitmap.getPixel(0, 0));

        cell(text, R.id.gridview_color, 2);
        // A palette colour removes the texture and sets the colour from colorPalette at the same
        // position.
        assertNull(text.previewView.getPaint().getShader());
        assertEquals(text.colorPalette[2], text.previewView.getCurrentTextColor());

        cell(text, R.id.gridview_shader, 0);
        cell(text, R.id.gridview_color, 8); // the picker, opening on the last picked colour
        ok();
        // Accepting the picker as it opened still clears the texture set just before and leaves
        // red as the text colour.
        assertNull(text.previewView.getPaint().getShader());
        assertEquals(Color.RED, text.previewView.getCurrentTextColor());
    }

    @Test
    public void formatBarsShadowColourTabsAndBack() throws Exception {
        BOOK_Text_Activity text = open(BOOK_Text_Activity.class, null);
        ((SeekBar) text.findViewById(R.id.seekbar1)).setProgress(5);
        ((EditText) text.findViewById(R.id.txtContent)).setText("Spaced");
        // Spacing progress 5 reads back as 0.5, a tenth per step.
        assertEquals(0.5f, text.previewView.getLetterSpacing(), 0.001f);
        ((SeekBar) text.findViewById(R.id.sb_size)).setProgress(40);
        // Size progress 40 reads back as a text size of 50.
        assertEquals(50f, text.previewView.getTextSize(), 0.001f);
        ((SeekBar) text.findViewById(R.id.shadowblur)).setProgress(5);
        ((SeekBar) text.findViewById(R.id.shadowx)).setProgress(3);
        ((SeekBar) text.findViewById(R.id.shadowy)).setProgress(4);
        // Accepting the shadow colour dialog unchanged applies pickerColor, here blue.
        text.pickerColor = Color.BLUE;
        text.findViewById(R.id.shadowcolor).performClick();
        ok();
        // The blur, x and y progress values pass straight through as shadow radius and offsets: 5,
        // 3 and 4.
        assertEquals(5f, text.previewView.getShadowRadius(), 0.001f);
        assertEquals(3f, text.previewView.getShadowDx(), 0.001f);
        assertEquals(4f, text.previewView.getShadowDy(), 0.001f);
        assertEquals(Color.BLUE, text.previewView.getShadowColor());
        ((SeekBar) text.findViewById(R.id.shadowblur)).setProgress(6);
        // Changing the blur alone keeps both offsets.
        assertEquals(3f, text.previewView.getShadowDx(), 0.001f);
        assertEquals(4f, text.previewView.getShadowDy(), 0.001f);

        int[] tabs = {R.id.btnFonts, R.id.btnShader, R.id.btnColor, R.id.btnFormat};
        int[] panels = {R.id.lstFonts1, R.id.shader_layout, R.id.gridview_color, R.id.FontFormate};
        for (int tab = 0; tab < tabs.length; tab++) {
            text.findViewById(tabs[tab]).performClick();
            for (int panel = 0; panel < panels.length; panel++) {
                // Tabs and panels pair by index: each tab shows its own panel and hides the other
                // three.
                assertEquals(panel == tab ? View.VISIBLE : View.GONE, text.findViewById(panels[panel]).getVisibility());
            }
        }

        text.onBackPressed();
        // Back starts the editor and finishes the text screen.
        Intent back = next(text);
        assertEquals(BOOK_Edit_Activity.class.getName(), back.getComponent().getClassName());
        assertTrue(text.isFinishing());
    }
}
