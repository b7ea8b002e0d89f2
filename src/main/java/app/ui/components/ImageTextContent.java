/*
 * Bundles the many arguments of ComposeJavaWrappers.characterTagSelector (an icon resource, two
 * lists, two callbacks, a Modifier, colors, a FontWeight, text metrics and a line limit) so that a
 * later call with a Composer reproduces the same call. Three ints travel alongside them: flags is
 * handed through as an ordinary argument, while flags1 and flags2 are converted into the two
 * changed-flag words the callee takes after the Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class ImageTextContent implements Function2 {
   public final DrawableResource icon;
   public final List labels;
   public final Function1 onSelect;
   public final Function1 onChange;
   public final Modifier modifier;
   public final long color;
   public final FontWeight fontWeight;
   public final int flags;
   public final long fontSize;
   public final long lineHeight;
   public final long letterSpacing;
   public final int maxLines;
   public final long textColor;
   public final long backgroundColor;
   public final List tags;
   /**
    * flags1 and flags2 are kept apart from flags because the callee receives two separate
    * changed-flag ints after the Composer, and only flags1 gets bit 0 set before conversion.
    */
   public final int flags1;
   public final int flags2;

   public ImageTextContent(DrawableResource icon,
           List labels,
           Function1 onSelect,
           Function1 onChange,
           Modifier modifier,
           long color,
           FontWeight fontWeight,
           int flags,
           long fontSize,
           long lineHeight,
           long letterSpacing,
           int maxLines,
           long textColor,
           long backgroundColor,
           List tags,
           int flags1,
           int flags2) {
      this.icon = icon;
      this.labels = labels;
      this.onSelect = onSelect;
      this.onChange = onChange;
      this.modifier = modifier;
      this.color = color;
      this.fontWeight = fontWeight;
      this.flags = flags;
      this.fontSize = fontSize;
      this.lineHeight = lineHeight;
      this.letterSpacing = letterSpacing;
      this.maxLines = maxLines;
      this.textColor = textColor;
      this.backgroundColor = backgroundColor;
      this.tags = tags;
      this.flags1 = flags1;
      this.flags2 = flags2;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
      // flags2 is converted as it is, without the OR, so for flags2 = 0 the second word is
      // updateChangedFlags(0), while flags1 = 0 yields updateChangedFlags(1).
      int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
      ComposeJavaWrappers.characterTagSelector(this.icon, this.labels, this.onSelect, this.onChange, this.modifier, this.color, this.fontWeight, this.flags, this.fontSize, this.lineHeight, this.letterSpacing, this.maxLines, this.textColor, this.backgroundColor, this.tags, composer, changedFlags, changedFlags1);
      return Unit.INSTANCE;
   }
}
