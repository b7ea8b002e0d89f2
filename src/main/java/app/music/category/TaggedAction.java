/*
 * Function0 wrapper that runs a stored handler and returns Unit, carrying an integer tag alongside
 * it.
 */
package app.music.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaggedAction implements Function0 {
    /**
     * Tag passed by the creator; any value, including ones outside 0 to 7, reaches a branch with
     * the same result.
     */
    public final int id;
    public final Function0 handler;

    public TaggedAction(int i, Function0 handler) {
        this.id = i;
        this.handler = handler;
    }

    /**
     * Every branch calls handler.invoke once and returns Unit, so the handler's own return value
     * is discarded and the tag has no effect on behavior.
     */
    public final Object invoke() {
        switch (id) {
            case 0:
                this.handler.invoke();
                return Unit.INSTANCE;
            case 1:
                this.handler.invoke();
                return Unit.INSTANCE;
            case 2:
                this.handler.invoke();
                return Unit.INSTANCE;
            case 3:
                this.handler.invoke();
                return Unit.INSTANCE;
            case 4:
                this.handler.invoke();
                return Unit.INSTANCE;
            case 5:
                this.handler.invoke();
                return Unit.INSTANCE;
            case 6:
                this.handler.invoke();
                return Unit.INSTANCE;
            case 7:
                this.handler.invoke();
                return Unit.INSTANCE;
            default:
                this.handler.invoke();
                return Unit.INSTANCE;
        }
    }
}
