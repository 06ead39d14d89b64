// Stands in for a library entry ordered by its order field.
package util;

public class NetworkUtils {
    public int order;
}
