/*
 * Declares a shared HttpMethod2 key built around Unit.INSTANCE, which StoreFactory stores in each
 * loader's attributes.
 */
package app.image.extras;

import attributes.HttpMethod2;

import kotlin.Unit;

public abstract class UnitKeys {
    public static final HttpMethod2 unitKey = new HttpMethod2(Unit.INSTANCE);
}
