/*
 * Defers a Koin lookup for a class, qualifier and parameter supplier until invoke is called. Each
 * call performs a fresh lookup through KoinJavaComponent and keeps no result.
 */
package di.koin;

import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

public final class KoinResolver implements Function0 {
    public final Class clazz;
    public final Function0 parameters;
    public final Qualifier qualifier;
    // 0 resolves through KoinJavaComponent.b, any other value through KoinJavaComponent.a
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return KoinJavaComponent.b(this.clazz, this.qualifier, this.parameters);
            default:
                return KoinJavaComponent.a(this.clazz, this.qualifier, this.parameters);
        }
    }

    /**
     * Arguments arrive as class, qualifier, parameters, mode. The parameter supplier is stored as
     * given and not invoked here.
     */
    public KoinResolver(Class clazz, Qualifier qualifier, Function0 parameters, int mode) {
        this.mode = mode;
        this.clazz = clazz;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
