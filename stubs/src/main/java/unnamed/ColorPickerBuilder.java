// Replacement for a colour picker library that no registry serves: it hands the picking on to the
// served AmbilWarnaDialog. Its OK gives the picked colour to the positive listener, its Cancel calls
// the negative one. Style, columns and the live colour listeners have no counterpart there.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorPickerBuilder {
    private final Context context;
    private String title;
    private int initialColor;
    private OnColorPickedListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerBuilder create(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerBuilder setInitialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerBuilder setStyle(ColorPickerStyle.Shape shape) {
        return this;
    }

    public ColorPickerBuilder setColumns(int columns) {
        return this;
    }

    public ColorPickerBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        return this;
    }

    public ColorPickerBuilder setOnColorReleasedListener(OnColorReleasedListener listener) {
        return this;
    }

    /**
     * The button text is ignored here, so the buttons keep AmbilWarnaDialog's own labels, whereas
     * a builder that takes a label would show it.
     */
    public ColorPickerBuilder setPositiveButton(String text, OnColorPickedListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        AmbilWarnaDialog picker = new AmbilWarnaDialog(context, initialColor,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog.getDialog(), DialogInterface.BUTTON_NEGATIVE);
                        }
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        if (positiveListener != null) {
                            positiveListener.onColorPicked(dialog.getDialog(), color, new Integer[]{color});
                        }
                    }
                });
        picker.getDialog().setTitle(title);
        return picker.getDialog();
    }
}
