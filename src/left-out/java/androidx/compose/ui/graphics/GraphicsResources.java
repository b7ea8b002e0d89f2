/*
 * Exposes an Android resource identifier as a static int inside a holder class that cannot be
 * instantiated.
 */
package androidx.compose.ui.graphics;

public final class GraphicsResources {
   private GraphicsResources() {
   }

   public static final class id {
      public static int hide_graphics_layer_in_inspector_tag = 2131230818;

      private id() {
      }
   }
}
