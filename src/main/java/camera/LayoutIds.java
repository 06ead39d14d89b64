/*
 * Exposes one resource identifier in a shared static array.
 */
package camera;

public abstract class LayoutIds {
	   public static final int[] resourceIds = new int[]{2130969333};
}
