package app.home.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.tracking.AppFonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws text in a fixed style on every pass that is not skipped.
 */
public final class CommentFooterText implements Function2 {
   public final String text;

   public CommentFooterText(String text) {
      this.text = text;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // Skip when nothing changed and the composer allows skipping.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            // Start and end tracing are guarded by the same check, so the trace events always come
            // in pairs.
            ComposerKt.traceEventStart(-494736602, changed, -1, "com.dalmeren.phantombox.screens.home.components.CommentFooter.<anonymous>.<anonymous>.<anonymous> (Comment.kt:424)");
         }

         // Style: 16sp, weight 400 (normal), centered, with the font family looked up from
         // AppFonts on every pass.
         long fontSize = TextUnitKt.getSp(16);
         FontFamily family = AppFonts.getAlibabaPuHuiTi(composer);
         FontWeight weight = new FontWeight(400);
         // 0xFFFFFFFF in ARGB, which is fully opaque white.
         long color = ColorKt.Color(4294967295L);
         int align = TextAlign.Companion.getCenter_e0LSkKk();
         TextStyle style = new TextStyle(color, fontSize, weight, null, null, family, null, 0L, null, null, null, 0L, null, null, null, align, 0, 0L, null, null, null, 0, 0, null, 16744408, null);
         TextKt.Text__4IGK_g(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
