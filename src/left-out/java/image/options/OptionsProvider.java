/*
 * Single-method contract for anything that can return an ImageRequest.
 */
package image.options;

public interface OptionsProvider {
    ImageRequest getOptions();
}
