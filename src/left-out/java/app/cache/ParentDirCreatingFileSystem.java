/*
 * Forwarding okio file system that creates any missing parent directories before opening a sink,
 * so writing to a new nested path does not fail because a folder is absent.
 */
package app.cache;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

public final class ParentDirCreatingFileSystem extends ForwardingFileSystem {
    @Override // okio.ForwardingFileSystem, okio.FileSystem
    public final Sink sink(Path path, boolean z) {
        Path parent = path.parent();
        // A root path has no parent, so nothing is created.
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(path, z);
    }

    public ParentDirCreatingFileSystem(FileSystem system) {
        super(system);
    }
}
