// Stands in for a library's ranked entry (higher rank first).
package ranking;

public class RankedItem {
    public int rank;
}
