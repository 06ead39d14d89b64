/*
 * Gives an item a url and a Thumbnail to show it by.
 */
package pages;

public interface Thumbnailable {

    String getUrl();

    Thumbnail getThumbnail();
}
