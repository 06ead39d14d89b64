package licenselist;

import pages.Thumbnail;

/**
 * A licence: its name, its text when known, and where its text lives.
 */
public class License extends Thumbnail {

    public License(String name, String text, String url) {
        super(name, text, url);
    }
}
