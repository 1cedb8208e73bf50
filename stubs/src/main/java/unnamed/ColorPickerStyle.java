// Replacement for a colour picker library that no registry serves (see ColorPickerBuilder).
package unnamed;

public class ColorPickerStyle {
    public enum Shape {
        FLOWER
    }
}
