/*
 * Keeps a pager title strip in step with its pager when the adapter reports a data change.
 * onChanged rereads the current page, passes it to the strip, and then lays out the titles again
 * with the strip's last scroll offset.
 */
package app.ui.widget;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;

public final class TitleStripObserver
        extends DataSetObserver
        implements PageChangeListener,
                AdapterChangeListener {
    public final PagerTitleStrip tabStrip;

    public TitleStripObserver(PagerTitleStrip pagerTabStrip) {
        super();
        tabStrip = pagerTabStrip;
    }

    @Override
    public final void onChanged() {
        int currentItem = tabStrip.mPager.getCurrentItem();
        tabStrip.mPager.getAdapter();
        tabStrip.b(currentItem);
        float f = tabStrip.mLastKnownPositionOffset;
        // The negated test also catches NaN, so a negative or unset offset becomes 0 before the
        // text positions are laid out again.
        if (!(f >= 0.0f)) f = 0.0f;
        tabStrip.updateTextPositions(tabStrip.mPager.getCurrentItem(), f, true);
    }
}
