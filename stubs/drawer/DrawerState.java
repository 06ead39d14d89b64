// Stand-in for DrawerLayout's drag callback state (obfuscated internal): the edge it peeks from, its drag helper and layout.
package drawer;

public class DrawerState {
    public int gravity;
    public DragHelper dragHelper;
    public DrawerLayout drawerLayout;
}
