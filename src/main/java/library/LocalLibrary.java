/*
 * A page that always reports itself cached and never expandable, with its URL taken from its
 * thumbnail. The row holder therefore hides its arrow and opens the link on title clicks.
 */
package library;

import pages.ContentPage;
import pages.Thumbnail;
import pages.Thumbnailable;

public final class LocalLibrary extends ContentPage implements Thumbnailable {

    public LocalLibrary(String title, String subtitle, Thumbnail thumbnail) {
        super(title, subtitle, thumbnail);
    }

    @Override
    public boolean isCached() {
        return true;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public String getUrl() {
        return thumbnail.url;
    }

    @Override
    public Thumbnail getThumbnail() {
        return thumbnail;
    }
}
