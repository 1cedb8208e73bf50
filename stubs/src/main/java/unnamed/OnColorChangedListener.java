// Replacement for a colour picker library that no registry serves (see ColorPickerBuilder).
package unnamed;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
