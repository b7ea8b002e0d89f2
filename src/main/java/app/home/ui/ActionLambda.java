/*
 * Wraps a one-argument callback and a stored dialogue content state as a no-argument action that
 * passes the state to the callback and returns Unit. kind picks a branch, but both branches make
 * the same call, so any int value behaves the same.
 */
package app.home.ui;

import app.home.DialogueContentUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final DialogueContentUiState event;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
        }
    }

    public ActionLambda(Function1 function1, DialogueContentUiState dialogueContentUiState, int i) {
        this.kind = i;
        this.callback = function1;
        this.event = dialogueContentUiState;
    }
}
