/*
 * Layout params for pager children that add a decor flag and a gravity to the base width and
 * height. They are built either from XML attributes or from explicit sizes.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean decor;
    public int gravity;

    public PagerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerLayoutParams(int width, int height) {
        super(width, height);
    }
}
