/*
 * Gives access to one file through a path, an okio file system and a lazily opened buffered
 * reader, and releases them on close. One lock guards the closed flag and the reader. Once close
 * has run, getPath and source throw IllegalStateException, while getFileSystem keeps answering.
 */
package app.image;

import java.io.Closeable;
import java.io.IOException;

import kotlin.Unit;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

import app.common.TypefaceLoader;

public final class FileSourceHandle implements FileSource {
   public final AutoCloseable closeable;
   public BufferedSource bufferedSource;
   public final FileSystem fileSystem;
   /**
    * Monitor for closed and bufferedSource; every read or write of those two fields in this class
    * happens while holding it.
    */
   public final Object lock;
   public final String cacheKey;
   public boolean closed;
   public final Path path;

   public FileSourceHandle(Path path, FileSystem fileSystem, String cacheKey, AutoCloseable closeable) {
      this.path = path;
      this.fileSystem = fileSystem;
      this.cacheKey = cacheKey;
      this.closeable = closeable;
      this.lock = new Object();
   }

   @Override
   public final void close() {
      // The flag is set first, so a source call waiting on the lock sees closed and throws instead
      // of reopening the file.
      synchronized (this.lock) {
         this.closed = true;
         Closeable source = this.bufferedSource;
         if (source != null) {
            try {
               source.close();
            } catch (RuntimeException e) {
               // Runtime exceptions propagate and stop the rest of close; checked ones are ignored
               // so the next step still runs.
               throw e;
            } catch (Exception e) {
            }
         }

         AutoCloseable closeable = this.closeable;
         if (closeable != null) {
            try {
               // The same rule applies to the extra closeable: runtime exceptions escape and
               // checked ones are ignored.
               io.ktor.client.request.a_2.y(closeable);
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception e) {
            }
         }

         Unit unit = Unit.INSTANCE;
      }
   }

   @Override
   public final Path getPath() {
      Path path;
      synchronized (this.lock) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }

         path = this.path;
      }

      return path;
   }

   @Override
   public final FileSystem getFileSystem() {
      return this.fileSystem;
   }

   @Override
   public final BufferedSource source() throws IOException {
      BufferedSource source;
      synchronized (this.lock) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }

         source = this.bufferedSource;
         if (source == null) {
            // Opened lazily on first use and reused afterwards.
            source = Okio.buffer(this.fileSystem.source(this.path));
            this.bufferedSource = source;
         }
      }

      return source;
   }

   @Override
   public final TypefaceLoader getTypeface() {
      return null;
   }
}
