/*
 * Holds the thumbnail cache for the library screen; loads run on one static executor shared by all
 * instances.
 */
package library;

import android.app.Application;
import android.util.LruCache;

import androidx.lifecycle.AndroidViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.pages.Page;
import pages.Thumbnail;

public final class LibraryViewModel extends AndroidViewModel {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * LruCache counts entries by default, so at most 25 thumbnails are kept.
     */
    public final LruCache<Page, Thumbnail> cache = new LruCache<>(25)	;

     public LibraryViewModel(Application application) {
        super(application);
    }
}
