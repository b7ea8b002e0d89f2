/*
 * Click handler that moves the pager behind a tab strip by exactly one page each time it is
 * clicked. The step's sign is fixed by the direction given at construction, so one instance serves
 * as the back control and another as the forward control.
 */
package app.ui.widget;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerNavClickListener
        implements View.OnClickListener {
    public final int direction;
    public final PagerTabStrip tabStrip;

    public PagerNavClickListener(PagerTabStrip tabStrip, int direction) {
        this.direction = direction;
        this.tabStrip = tabStrip;
    }

    @Override
    public final void onClick(View v) {
        // 0 steps back one page, any other value steps forward one page
        switch (direction) {
            case 0: {
                ViewPager viewPager = tabStrip.mPager;
                // At the first or last page this asks for an index one past the end, and ViewPager
                // clamps the requested index to the adapter's range.
                int id = viewPager.getCurrentItem() - 1;
                viewPager.setCurrentItem(id);
                return;
            }
            default: {
                ViewPager viewPager = tabStrip.mPager;
                int id = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(id);
            }
        }
    }
}
