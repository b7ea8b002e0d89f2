package app.image;

import android.graphics.Paint;

/**
 * One Paint shared by all callers, so any change to it affects every user.
 */
public abstract class PaintHolder {
   // Anti-aliasing and bitmap filtering enabled.
   public static final Paint paint = new Paint(3);
}
