/*
 * Marker key whose identity is its type alone. It has one shared instance, a fixed key string, and
 * equality and hashing that ignore any instance state.
 */
package image.size;

/**
 * Stateless key object; all instances are equal.
 */
public final class ComposeResizeOnDrawHelper implements common.Keyed {

    public static final ComposeResizeOnDrawHelper instance;

    static {
        ComposeResizeOnDrawHelper composeResizeOnDrawHelper = new ComposeResizeOnDrawHelper();
        instance = composeResizeOnDrawHelper;
    }

    @Override
    public String getKey() {
        return "ComposeResizeOnDrawHelper";
    }

    @Override
    public String toString() {
        return "ComposeResizeOnDrawHelper";
    }

    @Override
    public int hashCode() {
        // The hash is a constant, which keeps it consistent with equals because every instance
        // compares equal.
        return -592913818;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ComposeResizeOnDrawHelper)) {
            return false;
        }

        // Any other ComposeResizeOnDrawHelper counts as equal, not just the shared instance.
        return true;
    }
}
