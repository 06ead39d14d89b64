/*
 * Base page with a title, subtitle and thumbnail, compared by value: two pages are equal when they
 * are of the same class and all three fields match. hashCode hashes those same fields.
 */
package pages;

import app.pages.Page;

import java.util.Objects;

public abstract class ContentPage extends Page {
    public final String title;
    public final String subtitle;
    public final Thumbnail thumbnail;

    public ContentPage(String title, String subtitle, Thumbnail thumbnail) {
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes makes pages of two different subclasses unequal even when their fields
        // are identical.
        if (o == null || getClass() != o.getClass()) return false;
        ContentPage that = (ContentPage) o;
        return Objects.equals(title, that.title) && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(thumbnail, that.thumbnail);
    }

    @Override
    public int hashCode() {
        // Matching equals lets equal pages land on one entry when used as map keys.
        return Objects.hash(title, subtitle, thumbnail);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + title + "}";
    }
}
