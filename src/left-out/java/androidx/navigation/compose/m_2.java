/*
 * Binds a ComposeNavigator, two functions and a MutableState to one of two NavHostKt targets,
 * leaving the AnimatedContentTransitionScope as the single call-time argument.
 */
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class m_2 implements Function1 {
    public final int b;
    public final ComposeNavigator c;
    public final Function1 d;
    public final Function1 e;
    public final MutableState f;

    public m_2(ComposeNavigator composeNavigator, Function1 function1, Function1 function12, MutableState mutableState, int i) {
        this.b = i;
        this.c = composeNavigator;
        this.d = function1;
        this.e = function12;
        this.f = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 calls NavHostKt.C; every other value calls NavHostKt.b, both with the
        // captured values placed before the scope.
        switch (this.b) {
            case 0:
                return NavHostKt.C(this.c, this.d, this.e, this.f, (AnimatedContentTransitionScope) obj);
            default:
                return NavHostKt.b(this.c, this.d, this.e, this.f, (AnimatedContentTransitionScope) obj);
        }
    }
}
