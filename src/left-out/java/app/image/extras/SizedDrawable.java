/*
 * Contract for an object that draws itself onto a Canvas and reports its width, height, size and
 * whether it can be reused.
 */
package app.image.extras;

import android.graphics.Canvas;

public interface SizedDrawable {
    boolean isReusable();

    void draw(Canvas canvas);

    int getHeight();

    long getSize();

    int getWidth();
}
