/*
 * Wraps an open edit on one cache entry so that two cache implementations share one editor type,
 * and kind decides which cache and entry classes impl and entry are cast back to. Calling file
 * hands out a slot's dirty path, marks that slot in written and creates the file. Calling commit
 * ends the edit through the cache's completeEdit. Both methods hold the cache's lock and fail the
 * closed check once commit has run, so commit works only once and file cannot follow it.
 */
package app.cache

import app.request.DiskCache
import disk.DiskCacheEntry
import fileutil.FileSystemExt
import imaging.FileUtils
import okio.Path

/**
 * Editor for an entry of either [DiskLruCache] (kind 0) or [DiskCache] (kind 1).
 */
class CacheEditor private constructor(
    val kind: Int,
    val impl: AutoCloseable,
    val entry: Any,
) {
    /**
     * Set only by commit; after that, any call to file or commit fails its check with
     * IllegalStateException.
     */
    var closed: Boolean = false
    /**
     * One flag per slot, set by file(index); an index outside 0..1 throws
     * ArrayIndexOutOfBoundsException here, after the closed check.
     */
    val written: BooleanArray = BooleanArray(2)

    /**
     * Kind 0; the casts in commit and file depend on impl and entry keeping this pairing.
     */
    constructor(impl: DiskLruCache, entry: DiskEntry) : this(0, impl, entry)

    constructor(impl: DiskCache, entry: DiskCacheEntry) : this(1, impl, entry)

    /**
     * success is passed on unchanged to completeEdit; the editor is marked closed even when
     * nothing is completed.
     */
    fun commit(success: Boolean) {
        when (kind) {
            0->{
                val impl = impl as DiskLruCache
                synchronized(impl.lock) {
                    check(!closed) { "editor is closed" }
                    // An editor that is no longer the entry's currentEditor only closes itself and
                    // completes nothing.
                    if ((entry as DiskEntry).currentEditor == this) {
                        impl.completeEdit(this, success)
                    }
                    closed = true
                }
            }
            else->{
                val impl = impl as DiskCache
                synchronized(impl.lock) {
                    check(!closed) { "editor is closed" }
                    if ((entry as DiskCacheEntry).currentEditor == this) {
                        impl.completeEdit(this, success)
                    }
                    closed = true
                }
            }
        }
    }


    fun file(index: Int): Path {
        when (kind) {
            0 ->{
                val impl = impl as DiskLruCache
                synchronized(impl.lock) {
                    check(!closed) { "editor is closed" }
                    // Marked before the file is created, so the slot counts as written even if
                    // file creation throws.
                    written[index] = true
                    val dirtyFile = (entry as DiskEntry).dirtyFiles[index]
                    FileSystemExt.createFile(impl.fileSystem, dirtyFile)
                    return dirtyFile
                }
            }
            else ->{
                val impl = impl as DiskCache
                synchronized(impl.lock) {
                    check(!closed) { "editor is closed" }
                    written[index] = true
                    val dirtyFile = (entry as DiskCacheEntry).dirtyFiles[index]
                    FileUtils.createFile(impl.fileSystem, dirtyFile)
                    return dirtyFile
                }
            }
        }

    }
}
