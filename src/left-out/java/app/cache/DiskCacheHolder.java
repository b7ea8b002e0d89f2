/*
 * Implements DiskCache by pairing a file system with a DiskLruCache over a directory that is
 * capped at maxSize.
 */
package app.cache;

import kotlin.coroutines.EmptyCoroutineContext;

import okio.FileSystem;
import okio.Path;

public final class DiskCacheHolder implements DiskCache {
    public final FileSystem fileSystem;
    public final DiskLruCache cache;

    public DiskCacheHolder(long maxSize, Path directory, FileSystem fileSystem, EmptyCoroutineContext emptyCoroutineContext) {
        this.fileSystem = fileSystem;
        // maxSize goes last to the cache constructor, after the coroutine context.
        this.cache = new DiskLruCache(fileSystem, directory, emptyCoroutineContext, maxSize);
    }
}
