/*
 * Creates startup initializers named in a metadata bundle and caches their results.
 * discoverAndInitialize collects each key whose value equals the startup marker string and whose
 * class implements Initializer, then runs doInitialize on each. doInitialize creates dependencies
 * first, detects cycles through a shared in-progress set and stores each result in mInitialized,
 * so a class is created once per instance.
 */
package app.startup2;

import app.network.NetworkException;
import trace.TraceSupport;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {

    public static final Object LOCK = new Object();
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance; the
     * first caller's context is the one kept.
     */
    public static volatile AppInitializer sInstance;
    public final HashSet mDiscovered;
    /**
     * Maps each initializer class to the value its create returned.
     */
    public final HashMap mInitialized;
    public final Context mContext;

    public AppInitializer(Context context) {
        // Stores the application context, so initializers never receive a short-lived caller
        // context.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet();
        mInitialized = new HashMap();
    }

    /**
     * Retrieves an instance of {@link AppInitializer}.
     *
     * @param context The context.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    // Initializes every Initializer whose metadata value matches the startup marker.
    public final void discoverAndInitialize(final Bundle metadata)  {
        final String startup = mContext.getString(StartupResources.androidx_startup);
        if (metadata != null) {
            try {
                for (String key : metadata.keySet()) {
                    // getString with a null default yields null for missing or non-string values,
                    // which never equal the marker.
                    if (startup.equals(metadata.getString(key, null))) {
                        Class<? extends Initializer<?>> clazz =
                                (Class<? extends Initializer<?>>) Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            mDiscovered.add(clazz);
                        }
                    }
                }

                // One in-progress set is shared across all discovered classes, so the cycle check
                // spans the whole run.
                HashSet initializing = new HashSet();
                for (Class<? extends Initializer<?>> initializer
                        : (HashSet<Class<? extends Initializer<?>>>) mDiscovered) {
                    doInitialize(initializer, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new NetworkException(exception);
            }
        }
    }

    public final Object doInitialize(
            Class<? extends Initializer<?>> component,
            HashSet initializing
    ) {
        Object result;
        HashMap initialized = mInitialized;
        boolean tracing = TraceSupport.isEnabled();
        try {
            if (tracing) {
                TraceSupport.beginSection(component.getSimpleName());
            }

            // A class still in progress means a dependency chain led back to it: if A depends on B
            // and B on A, initializing A reaches A again here.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle" + " detected.",
                        component.getName());
                throw new IllegalStateException(message);
            }

            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    Class<? extends Initializer<?>> clazz = component;
                    Constructor<? extends Initializer<?>> ctor = clazz.getDeclaredConstructor();
                    Initializer<?> initializer = ctor.newInstance();
                    // Dependencies are created before this initializer's create runs, so their
                    // results are already cached when it executes.
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz1 : dependencies) {
                            if (!initialized.containsKey(clazz1)) {
                                doInitialize(clazz1, initializing);
                            }
                        }
                    }

                    result = initializer.create(mContext);
                    initializing.remove((Class<?>) component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    // Any failure, including a cycle error from a nested dependency, reaches the
                    // caller wrapped in NetworkException.
                    throw new NetworkException(throwable);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }
}
