package image.size;

import kotlin.coroutines.Continuation;

/**
 * Provides the size for an image request, suspending until it is known.
 */
public interface SizeResolver extends common.Keyed {

    /**
     * Returns the size of the image, suspending if needed.
     */
    Object awaitSize(Continuation continuation);

    /**
     * Object already supplies hashCode, so implementers are not forced to override it.
     */
    @Override
    public int hashCode();
}
