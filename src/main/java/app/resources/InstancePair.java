/*
 * Creates two distinct, stateless InstancePair objects once, at class initialization.
 */
package app.resources;

public final class InstancePair {

    public static final InstancePair first;

    public static final InstancePair second;

    static {
        first = new InstancePair();
        second = new InstancePair();
    }
}
