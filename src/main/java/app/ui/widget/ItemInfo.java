/*
 * Mutable record pairing a page position with its width factor.
 */
package app.ui.widget;

public final class ItemInfo {
    public int position;
    public float widthFactor;
}
