package app.pages;

/**
 * One entry of the licence list.
 */
public abstract class Page {

    public abstract boolean isExpandable();

    public abstract boolean isCached();
}
