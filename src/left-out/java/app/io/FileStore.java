/*
 * Keyed contract that supplies a store, an okio Path resolved from the loader config, and a
 * readable Source.
 */
package app.io;

import config.ImageLoaderConfig;

import okio.Path;
import okio.Source;

public interface FileStore extends common.Keyed {

    ButtonIcons getStore();

    Path resolvePath(ImageLoaderConfig imageLoaderConfig);

    Source openSource();
}
