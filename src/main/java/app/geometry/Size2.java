/*
 * Mutable pair of double width and height, compared by exact value. It has a copying clone and a
 * text form that truncates to integers.
 */
package app.geometry;

public final class Size2 {
    public double width;

    public double height;

    @Override
    public final Object clone() {
        double d = this.width;
        double d2 = this.height;
        Size2 size2 = new Size2();
        size2.width = d;
        size2.height = d2;
        return size2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Size2)) {
            return false;
        }
        Size2 rect = (Size2) other;
        // Comparison uses == on doubles, so two distinct instances holding NaN are unequal, while
        // the identity check above still returns true for the same instance.
        if (this.width != rect.width || this.height != rect.height) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mapping zero to 0.0 makes -0.0 hash like 0.0, which keeps hashCode consistent with
        // equals. The height bits are folded first, as (h + 31) * 31 + w.
        long doubleToLongBits = Double.doubleToLongBits(this.height == 0.0 ? 0.0 : this.height);
        long doubleToLongBits2 = Double.doubleToLongBits(this.width == 0.0 ? 0.0 : this.width);
        return ((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) + 31) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }

    @Override
    public final String toString() {
        // The int cast truncates toward zero, so width 12.9 and height 3.2 print as "12x3".
        return ((int) this.width) + "x" + ((int) this.height);
    }
}
