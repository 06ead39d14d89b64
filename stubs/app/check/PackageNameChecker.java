// Stand-in for AndroidX core's ObjectsCompat.equals under the name the code uses.
package app.check;

import java.util.Objects;

public final class PackageNameChecker {
    private PackageNameChecker() {
    }

    public static boolean matches(String first, String second) {
        return Objects.equals(first, second);
    }
}
