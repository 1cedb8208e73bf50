// Replacement for a colour picker library that no registry serves (see ColorPickerBuilder).
package unnamed;

public interface OnColorReleasedListener {
    void onColorReleased(int releasedColor);
}
