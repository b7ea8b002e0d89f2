/*
 * Declares paired add and remove methods for trim-memory ValueListener registrations.
 */
package app.callbacks;

import app.util.ValueListener;

public interface MemoryTrimRegistrar {
    void addOnTrimMemoryListener(ValueListener listener);

    void removeOnTrimMemoryListener(ValueListener listener);
}
