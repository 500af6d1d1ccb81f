/*
 * Immutable holder of one primary colour value, set at construction and returned unchanged.
 */
package resources.app.android.core.ui.theme.coloring;

public final class Coloring {
    private final int primaryColor;

    public Coloring(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public final int getPrimaryColor() {
        return this.primaryColor;
    }
}
