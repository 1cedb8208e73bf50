package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text screen's preview. setLetterSpacing takes the spacing bar's progress: 0 is normal
 * spacing, and each step adds a tenth of the text size between letters. The spacing belongs to the
 * view, so it stays when the text changes.
 */
public class BOOK_LetterSpacingTextView extends TextView {

    public BOOK_LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLetterSpacing(float progress) {
        super.setLetterSpacing(progress / 10f);
    }
}
