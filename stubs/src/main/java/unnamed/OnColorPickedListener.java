// Replacement for a colour picker library that no registry serves (see ColorPickerBuilder).
package unnamed;

import android.content.DialogInterface;

public interface OnColorPickedListener {
    void onColorPicked(DialogInterface dialog, int colorPicked, Integer[] allColors);
}
