/*
 * Declares paired add and remove methods for configuration-change ValueListener registrations.
 */
package app.callbacks;

import app.util.ValueListener;

public interface ConfigurationChangedRegistrar {
    void addOnConfigurationChangedListener(ValueListener listener);

    void removeOnConfigurationChangedListener(ValueListener listener);
}
