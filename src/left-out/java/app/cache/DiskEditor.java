/*
 * Editing handle for one DiskEntry. On close it lowers the entry's editor count under the cache
 * lock and removes the entry once the last editor of an evicted entry closes.
 */
package app.cache;

public final class DiskEditor implements AutoCloseable {
    public final DiskLruCache cache;
    public boolean closed;
    public final DiskEntry entry;

    public DiskEditor(DiskLruCache diskLruCache, DiskEntry diskEntry) {
        this.cache = diskLruCache;
        this.entry = diskEntry;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // Later calls return here, so each editor lowers the count only once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        DiskLruCache diskLruCache = this.cache;
        // The count and the eviction check must be read together under the cache lock.
        synchronized (diskLruCache.lock) {
            DiskEntry diskEntry = this.entry;
            int i = diskEntry.editorCount - 1;
            diskEntry.editorCount = i;
            if (i == 0 && diskEntry.evicted) {
                diskLruCache.removeEntry(diskEntry);
            }
        }
    }
}
