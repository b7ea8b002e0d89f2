/*
 * Maps a content URI to a File: the first path segment names an entry in roots, and the rest is a
 * path under that root. getFileForUri decodes both parts, makes the joined file canonical, and
 * uses isChild to refuse any result that lands outside the root's directory.
 */
package app.callbacks;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver {
    public final String authority;
    /**
     * Keys are root names and values are base File objects; getFileForUri reads from this map and
     * throws IllegalArgumentException when a name is missing.
     */
    public final HashMap roots = new HashMap();

    public FileRootResolver(String authority) {
        this.authority = authority;
    }

    /**
     * Compares the FileProvider.a results for both strings. For example, results "/r" and "/r/a"
     * give true, but "/r2" gives false because the check requires the "/" separator.
     */
    public static boolean isChild(String path, String rootPath) {
        String normalizedPath = FileProvider.a(path);
        String normalizedRoot = FileProvider.a(rootPath);
        return normalizedPath.equals(normalizedRoot) || normalizedPath.startsWith(normalizedRoot + "/");
    }

    public final File getFileForUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // 47 is '/', so the search starts after the leading slash. For "/images/a%20b.png" this
        // gives root "images" and relative path "a b.png"; a path with no second '/' makes indexOf
        // return -1 and substring throw.
        int indexOf = encodedPath.indexOf(47, 1);
        String rootName = Uri.decode(encodedPath.substring(1, indexOf));
        String relativePath = Uri.decode(encodedPath.substring(indexOf + 1));
        File file = (File) this.roots.get(rootName);
        if (file == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File resolved = new File(file, relativePath);
        try {
            // Resolving the canonical path collapses ".." segments, so the check below sees where
            // a relative path such as "../x" really points.
            resolved = resolved.getCanonicalFile();
        } catch (IOException unused) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + resolved);
        }
        if (isChild(resolved.getPath(), file.getPath())) {
            return resolved;
        }
        throw new SecurityException("Resolved path jumped beyond configured root");
    }
}
