/*
 * Tracks one cache key. Each of its two values has a clean path, key.N, and a temporary dirty
 * path, key.N.tmp, along with lengths, an editor count and an eviction flag. edit() returns a
 * DiskEditor only if the entry is readable, has no current editor, is not evicted and all clean
 * files still exist. A missing clean file makes it drop the entry from the cache instead.
 */
package app.cache;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

public final class DiskEntry {
    public final ArrayList cleanFiles;
    public final DiskLruCache cache;
    public EntryEditor currentEditor;
    public int editorCount;
    public final ArrayList dirtyFiles;
    public boolean evicted;
    public final String key;
    public final long[] lengths;
    public boolean readable;

    public DiskEntry(DiskLruCache diskLruCache, String str) {
        this.cache = diskLruCache;
        this.key = str;
        // every entry holds two value files
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // Example: key "abc" gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp in the cache directory.
        // setLength rewinds the builder to "abc." before each index.
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        for (int i2 = 0; i2 < 2; i2++) {
            sb.append(i2);
            ArrayList arrayList = this.cleanFiles;
            Path path = diskLruCache.directory;
            arrayList.add(path.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(path.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final DiskEditor edit() {
        // A null result means no editor was opened and editorCount is unchanged.
        if (!this.readable || this.currentEditor != null || this.evicted) {
            return null;
        }
        ArrayList arrayList = this.cleanFiles;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            DiskLruCache diskLruCache = this.cache;
            if (i >= size) {
                // editorCount rises here and falls again in DiskEditor.close.
                this.editorCount++;
                return new DiskEditor(diskLruCache, this);
            }
            // A clean file deleted outside the cache makes the entry unusable, so it is removed
            // and null is returned.
            if (!diskLruCache._fileSystem.exists((Path) arrayList.get(i))) {
                try {
                    diskLruCache.removeEntry(this);
                } catch (Exception e) {
                    // removeEntry may throw an undeclared IOException, which is ignored
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                }
                return null;
            }
            i++;
        }
    }
}
