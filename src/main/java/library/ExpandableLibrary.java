/*
 * Pairs a page with the adapter that lists it and a mutable expanded flag that the row holder
 * toggles. Equality and hash use only the page and the expanded flag, never the adapter.
 */
package library;

import app.pages.Page;
import app.pages.PageAdapter;

public final class ExpandableLibrary {

    public final PageAdapter adapter;
	public final Page library;
    /**
     * Changing this changes the results of equals and hashCode.
     */
    public boolean expanded;

    public ExpandableLibrary(Page library, PageAdapter adapter) {
        this.library = library;
        this.adapter = adapter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExpandableLibrary that = (ExpandableLibrary) o;
        return expanded == that.expanded
                && library.equals(that.library);
    }

    @Override
    public int hashCode() {
        int result = library.hashCode();
        result = 31 * result + (expanded ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExpandableLibrary{" +
                "library=" + library +
                ", expanded=" + expanded +
                '}';
    }
}
