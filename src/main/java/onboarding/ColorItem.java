/*
 * Wraps one colour int with equality on its value; the two-argument constructor falls back to col
 * when color is null.
 */
package onboarding;

public class ColorItem {
    public int color = 0;

    public ColorItem(int color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof ColorItem) && ((ColorItem)obj).color == this.color;
    }

    public ColorItem(Integer color, int col) {
        this.color = color != null ? color : col;
    }
}
