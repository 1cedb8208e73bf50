package unnamed;

import android.graphics.Bitmap;

/**
 * Static state that the screens share: the photo being edited, the path of the saved picture that
 * the preview shows, the editor's effect index and the asset font of the text screen's title.
 */
public class SharedImageHolder {
    public static Bitmap selectedBitmap;
    public static String imagePath;
    public static int effectIndex;
    public static String FONT_PATH = "creative1.otf";
}
