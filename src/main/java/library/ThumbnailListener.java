/*
 * Receives a loaded thumbnail with the exception from loading it, which is null when loading
 * succeeded.
 */
package library;

import pages.Thumbnail;

public interface ThumbnailListener {

    void applyThumbnail(Thumbnail thumbnail, Exception exception);
}
