/*
 * Runnable that fills in a page's licence text and reports back on the main thread. A
 * RemoteLibrary without text gets its text downloaded from the licence URL and wrapped in a new
 * License, and any other page keeps its thumbnail. The chosen thumbnail is cached under the page.
 * The listener, held only weakly, receives that thumbnail, or the original thumbnail plus the
 * exception when loading fails.
 */
package library;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import app.pages.Page;
import libraries.RemoteLibrary;
import licenselist.License;
import pages.ContentPage;
import pages.Thumbnail;

/**
 * Loads a page's licence text on the view model's thread, keeps it in the cache and hands it to the
 * holder on the main thread, if the holder is still there.
 */
public final class PermissionViewModel implements Runnable {
    public final LibraryViewModel viewModel;
    public final Page page;
    public final WeakReference<? extends ThumbnailListener> listener;
    public final int kind;

    public PermissionViewModel(LibraryViewModel viewModel, Page page, WeakReference<? extends ThumbnailListener> listener, int kind) {
        this.viewModel = viewModel;
        this.page = page;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast runs outside the try, so a page that is not a ContentPage throws from run
        // instead of reaching the listener.
        Thumbnail thumbnail = ((ContentPage) page).thumbnail;
        Thumbnail result = null;
        Exception error = null;
        try {
            if (thumbnail.description == null && page instanceof RemoteLibrary) {
                result = new License(thumbnail.title, fetch(thumbnail.url), thumbnail.url);
            } else {
                result = thumbnail;
            }
            // This line is reached only on success, so a failed download leaves no cache entry.
            viewModel.cache.put(page, result);
        } catch (Exception e) {
            error = e;
        }
        // After a failed download result is still null, so the listener gets the original
        // thumbnail together with the error.
        Thumbnail loaded = result == null ? thumbnail : result;
        Exception failure = error;
        // Posting to the main looper lets the listener touch views, and through the weak reference
        // a listener collected by then gets nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            ThumbnailListener target = listener.get();
            if (target != null) target.applyThumbnail(loaded, failure);
        });
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each wait is capped at five seconds; a timeout throws, and run reports it as the
        // failure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // getInputStream throws for HTTP error statuses, so a missing LICENSE file also ends as a
        // failure.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            // Decoding once, after all bytes are collected, keeps multi-byte UTF-8 characters that
            // were split across reads intact.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
