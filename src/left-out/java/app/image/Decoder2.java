/*
 * Decoding step whose decode takes a Kotlin Continuation and returns an Object.
 */
package app.image;

import kotlin.coroutines.Continuation;

public interface Decoder2 {
   Object decode(Continuation continuation);
}
