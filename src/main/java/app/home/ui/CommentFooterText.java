/*
 * Composable content that draws the stored text as a single centered, white, 16sp line in the app
 * font family at weight 400. It reads the changed flags and skips when allowed. Otherwise it emits
 * the text between optional trace start and end calls.
 */
package app.home.ui;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.tracking.AppFonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommentFooterText implements Function2 {
   public final String text;

   public CommentFooterText(String text) {
      this.text = text;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // changedArg must be a Number, and its low two bits drive the skip check.
      int changed = ((Number) changedArg).intValue();
      // Skip when nothing changed and the composer allows skipping.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The tracing calls are paired: the end call below runs under the same check, so both
         // happen or neither does.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-494736602, changed, -1, "com.dalmeren.phantombox.screens.home.components.CommentFooter.<anonymous>.<anonymous>.<anonymous> (Comment.kt:424)");
         }

         long fontSize = TextUnitKt.getSp(16);
         FontFamily family = AppFonts.INSTANCE.getAlibabaPuHuiTi(composer, 0);
         FontWeight weight = new FontWeight(400);
         // 4294967295 is 0xFFFFFFFF, which is fully opaque white in ARGB.
         long color = ColorKt.Color(4294967295L);
         TextAlign align = ComposeJavaWrappers.textAlignCenter();
         // Only text, color, size, weight, family and alignment are set here; the remaining
         // arguments are passed as null, 0 or false.
         ComposeJavaWrappers.text(this.text, null, color, fontSize, null, weight, family, 0L, null, align, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130450);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
