/*
 * Closeable handle that exposes a file path, its file system, an optional typeface loader and a
 * buffered reader.
 */
package app.image;

import java.io.IOException;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;

import app.common.TypefaceLoader;

public interface FileSource extends AutoCloseable {
   Path getPath();

   FileSystem getFileSystem();

   TypefaceLoader getTypeface();

   BufferedSource source() throws IOException;
}
