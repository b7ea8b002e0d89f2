/*
 * Empty abstract Drawable base that the animated drawable base extends.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawable extends Drawable {}
