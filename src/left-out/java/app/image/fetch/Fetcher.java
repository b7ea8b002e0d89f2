/*
 * A single fetch step in continuation-passing form that returns an untyped result.
 */
package app.image.fetch;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
