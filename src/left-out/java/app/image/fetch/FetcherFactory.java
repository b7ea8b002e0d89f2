/*
 * Builds a Fetcher for one input, given the image options and the loader.
 */
package app.image.fetch;

import image.options.ImageOptions;

import app.image.extras.ImageLoader;

public interface FetcherFactory {
    Fetcher create(Object input, ImageOptions options, ImageLoader imageLoader);
}
