/*
 * A zero-argument action that calls a stored one-argument callback with a constant picked by kind,
 * then returns Unit. The callback's parameter type is not checked here. It must accept whatever
 * the chosen kind supplies: null, a string, Boolean.TRUE or a boxed Integer.
 */
package app.homesearch.ui;

import io.ktor.http.parsing.ParserDslKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParamSetterLambda implements Function0 {
    public final int kind;
    /**
     * Called through the raw Function1 interface. A callback with a narrower parameter type fails
     * at call time with ClassCastException.
     */
    public final Function1 callback;

    public ParamSetterLambda(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Passes a fixed argument, chosen by kind, to the callback
        switch (this.kind) {
            // Kind 0 passes null, so the callback must accept null.
            case 0:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke("button");
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke("close");
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke("button");
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke("button");
                return Unit.INSTANCE;
            // This kind called ktor's minified ParserDslKt.a (a library internal) instead of the
            // callback; it throws.
            case 7:
                throw new UnsupportedOperationException("ParamSetterLambda kind 7: ktor's minified ParserDslKt.a stands for a library internal");
            case 8:
                // Kind 8 is the only one that passes a Boolean.
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                // These ints are autoboxed to Integer before the callback sees them.
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(10);
                return Unit.INSTANCE;
            // Kinds 11 and up, and any negative kind, pass 20.
            default:
                this.callback.invoke(20);
                return Unit.INSTANCE;
        }
    }
}
