/*
 * Callback interface whose start, complete and transition hooks default to doing nothing, so
 * implementers override only the hooks they need.
 */
package image.options;

import app.image.extras.Transition2;

import kotlin.Unit;

public interface TransitionListener {
    default void complete() {
    }

    default void start() {
    }

    default Object onTransition(Transition2 transition2) {
        return Unit.INSTANCE;
    }
}
