/*
 * Captures the full argument set for PullToRefreshComponents.LazyColumnContent (list and refresh
 * state objects, a fling behavior, a float threshold, three booleans, a title, a nested content
 * function, a Modifier and a refresh callback) and replays that call when invoked with a Composer.
 * The four ints each have a role: flags rides along among the ordinary arguments, flags1 and
 * flags2 become changed words, and flags3 is passed through untouched as the last argument.
 */
package app.ui.components;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PullToRefreshListContent implements Function2 {
   public final LazyListState listState;
   public final FlingBehavior flingBehavior;
   public final PullToRefreshState refreshState;
   public final float threshold;
   public final boolean enabled;
   public final boolean refreshing;
   public final boolean expanded;
   public final String title;
   /**
    * content is itself a two-argument function that is passed on unchanged, so the callee decides
    * when and how it runs.
    */
   public final Function2 content;
   public final int flags;
   public final Modifier modifier;
   public final Function1 onRefresh;
   public final int flags1;
   public final int flags2;
   public final int flags3;

   public PullToRefreshListContent(LazyListState listState,
           FlingBehavior flingBehavior,
           PullToRefreshState refreshState,
           float threshold,
           boolean enabled,
           boolean refreshing,
           boolean expanded,
           String title,
           Function2 content,
           int flags,
           Modifier modifier,
           Function1 onRefresh,
           int flags1,
           int flags2,
           int flags3) {
      this.listState = listState;
      this.flingBehavior = flingBehavior;
      this.refreshState = refreshState;
      this.threshold = threshold;
      this.enabled = enabled;
      this.refreshing = refreshing;
      this.expanded = expanded;
      this.title = title;
      this.content = content;
      this.flags = flags;
      this.modifier = modifier;
      this.onRefresh = onRefresh;
      this.flags1 = flags1;
      this.flags2 = flags2;
      this.flags3 = flags3;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
      // Only flags1 gets bit 0 before conversion and flags2 is converted unmodified, so equal
      // inputs such as 4 and 4 yield updateChangedFlags(5) and updateChangedFlags(4).
      int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
      // flags3 skips updateChangedFlags entirely and keeps whatever value the constructor
      // received.
      PullToRefreshComponents.LazyColumnContent(this.listState, this.flingBehavior, this.refreshState, this.threshold, this.enabled, this.refreshing, this.expanded, this.title, this.content, this.flags, this.modifier, this.onRefresh, composer, changedFlags, changedFlags1, this.flags3);
      return Unit.INSTANCE;
   }
}
