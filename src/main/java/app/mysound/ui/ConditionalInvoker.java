/*
 * Function0 that runs one action and then, when flag is false, runs a second one. Every case of
 * the kind switch, including default, has the same body, so kind does not change the result. Each
 * call returns Unit.
 */
package app.mysound.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
    /**
     * Always runs first on every invoke.
     */
    public final Function0 action;
    /**
     * When true, fallback is skipped; when false, it runs right after action.
     */
    public final boolean flag;
    /**
     * Chooses a switch branch, but every branch behaves the same.
     */
    public final int kind;
    /**
     * Runs only after action returns normally and only when flag is false.
     */
    public final Function0 fallback;

    public ConditionalInvoker(Function0 action, boolean flag, Function0 fallback, int kind) {
        this.kind = kind;
        this.action = action;
        this.flag = flag;
        this.fallback = fallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                if (!this.flag) {
                    this.fallback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                if (!this.flag) {
                    this.fallback.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                if (!this.flag) {
                    this.fallback.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                if (!this.flag) {
                    this.fallback.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                if (!this.flag) {
                    this.fallback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
