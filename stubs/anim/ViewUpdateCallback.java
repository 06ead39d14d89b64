// Stands in for a library animator callback whose owner holds the animated container.
package anim;

public class ViewUpdateCallback {
    public Object owner;
}
