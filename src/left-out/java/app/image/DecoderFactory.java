/*
 * Builds a Decoder2 from a fetched source and options, and may return null.
 */
package app.image;

import app.image.fetch.ImageSource;
import image.options.ImageOptions;

public interface DecoderFactory {
   Decoder2 createDecoder(ImageSource fetchResult, ImageOptions options);
}
