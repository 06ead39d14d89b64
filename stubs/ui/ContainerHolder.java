// Stands in for a library holder of the animated container view.
package ui;

import android.view.View;

public class ContainerHolder {
    public View container;
}
