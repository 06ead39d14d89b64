package pages;

import java.util.Objects;

/**
 * A titled text with its link. Two thumbnails with the same title and url are the same one, loaded
 * or not.
 */
public class Thumbnail {
    public final String title;
    public final String description;
    public final String url;

    public Thumbnail(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Thumbnail)) return false;
        Thumbnail that = (Thumbnail) o;
        return Objects.equals(title, that.title) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, url);
    }
}
