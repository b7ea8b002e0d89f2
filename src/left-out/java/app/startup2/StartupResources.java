/*
 * Holds the resource id of the marker string that AppInitializer matches metadata against.
 */
package app.startup2;

public abstract class StartupResources {
    public static int androidx_startup = 2131558427;
}
