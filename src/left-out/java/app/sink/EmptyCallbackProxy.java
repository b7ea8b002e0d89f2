package app.sink;

import app.network.ConnectionDefaults;

/**
 * Implements ConnectionDefaults without declaring any members of its own.
 */
public final class EmptyCallbackProxy implements ConnectionDefaults {
}
