/*
 * Maps a content URI back to a file. The first path segment names a root in mRoots, the rest is
 * resolved under that root, and the canonical result must stay inside the root. mRoots must be
 * filled before getFileForUri is called.
 */
package app.compat;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class PathStrategy {
    public final HashMap<String, File> mRoots = new HashMap<>();
    public final String mAuthority;

    public PathStrategy(String authority) {
        this.mAuthority = authority;
    }

    public final File getFileForUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // For "/images/a%20b.png" the tag is "images" and the path is "a b.png". A path with no
        // second slash gives -1 here, and substring throws.
        int indexOf = encodedPath.indexOf('/', 1);
        String tag = Uri.decode(encodedPath.substring(1, indexOf));
        String path = Uri.decode(encodedPath.substring(indexOf + 1));
        File root = this.mRoots.get(tag);
        if (root != null) {
            File target = new File(root, path);
            try {
                File canonical = target.getCanonicalFile();
                String rootPath = root.getPath();
                // Canonicalizing resolves ".." and symlinks before the prefix test. The appended
                // slash stops root "/data/img" from matching "/data/img2".
                if (canonical.getPath().equals(rootPath) || canonical.getPath().startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/")) {
                    return canonical;
                }
                throw new SecurityException("Resolved path jumped beyond configured root");
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + target);
            }
        } else {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
    }
}
