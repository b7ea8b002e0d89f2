/*
 * Maps an integer index to one fixed drawable resource. A caller builds the supplier with an index
 * and holds it as a Function0. Each call to invoke runs the switch and builds a DrawableResource
 * whose key and single file path are literal strings. The index is the only state and does not
 * change after construction, so repeated calls give the same key and path. Nothing is checked at
 * construction, and an out-of-range index only shows itself at invoke, where it falls through to
 * the default branch without any error.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Supplies one of thirty drawables, chosen by index. It implements Function0<Object>, so invoke
 * returns Object and callers must cast the result to DrawableResource.
 */
public final class DrawableSupplierA implements Function0<Object> {
   // Selects which drawable resource this supplier creates.
   public final int index;

   /**
    * Accepts any int, including negative values. The value is stored unchanged and is read only by
    * invoke, so a bad index is not rejected here.
    */
   public DrawableSupplierA(int index) {
      this.index = index;
   }

   /**
    * Each call allocates a new DrawableResource and a new one-element set, and nothing is cached
    * between calls. A caller that needs one shared instance must keep the first result itself.
    */
   @Override
   public final Object invoke() {
      // No branch throws. Indexes 0 to 28 match a case, and any other value, such as 29, 30 or -1,
      // reaches default and returns comment2. A wrong index therefore yields a wrong image rather
      // than an exception.
      switch (this.index) {
         // The key uses underscores where the file name uses hyphens, as in "norveno_camera_anew"
         // for "norveno-camera-anew.png". Rename both together when an asset changes. The empty
         // qualifier set gives this one file no locale, theme or density variants.
         case 0: return new DrawableResource("drawable:norveno_camera_anew", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/norveno-camera-anew.png", -1L, -1L)));
         // Every entry repeats the same shape: the "drawable:" key with the underscored name, one
         // ResourceItem with no qualifiers, and the shared folder prefix on the path. A new entry
         // means copying a line and changing the name in both the key and the path.
         case 1: return new DrawableResource("drawable:norveno_error", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/norveno-error.png", -1L, -1L)));
         case 2: return new DrawableResource("drawable:norveno_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/norveno-icon.png", -1L, -1L)));
         case 3: return new DrawableResource("drawable:norveno_title_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/norveno-title-icon.png", -1L, -1L)));
         // Case order is not alphabetical. ai_avatar_img_refresh sits at 4 and ad at 7, so callers
         // must use these exact numbers rather than derive an index from a sorted list of names.
         case 4: return new DrawableResource("drawable:ai_avatar_img_refresh", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/ai-avatar-img-refresh.png", -1L, -1L)));
         case 5: return new DrawableResource("drawable:avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/avatar.png", -1L, -1L)));
         case 6: return new DrawableResource("drawable:back", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/back.png", -1L, -1L)));
         // ad here and ad2 at 19 are separate keys and separate files, and similar names do not
         // get neighbouring indexes.
         case 7: return new DrawableResource("drawable:ad", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/ad.png", -1L, -1L)));
         case 8: return new DrawableResource("drawable:battery_item", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/battery-item.png", -1L, -1L)));
         case 9: return new DrawableResource("drawable:battery_item_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/battery-item-bg.png", -1L, -1L)));
         case 10: return new DrawableResource("drawable:battery_item_bg_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/battery-item-bg-on.png", -1L, -1L)));
         case 11: return new DrawableResource("drawable:bg_work", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/bg-work.png", -1L, -1L)));
         // The two trailing -1L arguments are identical in every entry of this switch. A new entry
         // should copy them unchanged, like the rest of the line.
         case 12: return new DrawableResource("drawable:bind_alipay_top_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/bind-alipay-top-bg.png", -1L, -1L)));
         case 13: return new DrawableResource("drawable:bind_wxpay_top_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/bind-wxpay-top-bg.png", -1L, -1L)));
         case 14: return new DrawableResource("drawable:bulb", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/bulb.png", -1L, -1L)));
         // Indexes are positional contracts with callers. Swapping two cases changes the image
         // every holder of either index receives, even though nothing fails to compile.
         case 15: return new DrawableResource("drawable:ai_avatar_ing", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/ai-avatar-ing.png", -1L, -1L)));
         case 16: return new DrawableResource("drawable:button_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/button-bg.png", -1L, -1L)));
         case 17: return new DrawableResource("drawable:cell", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/cell.png", -1L, -1L)));
         case 18: return new DrawableResource("drawable:character_square_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/character-square-icon.png", -1L, -1L)));
         // Trace: new DrawableSupplierA(19).invoke() skips cases 0 to 18, matches here and returns
         // the resource keyed "drawable:ad2" with path ending in ad2.png.
         case 19: return new DrawableResource("drawable:ad2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/ad2.png", -1L, -1L)));
         case 20: return new DrawableResource("drawable:character_tag_selector_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/character-tag-selector-bg.png", -1L, -1L)));
         case 21: return new DrawableResource("drawable:chat_mode_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/chat-mode-off.png", -1L, -1L)));
         case 22: return new DrawableResource("drawable:chat_mode_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/chat-mode-on.png", -1L, -1L)));
         case 23: return new DrawableResource("drawable:close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/close.png", -1L, -1L)));
         // close, close2 and close_circle are three distinct keys at 23, 24 and 25. The numeric
         // suffix is part of the name, not an index into this table.
         case 24: return new DrawableResource("drawable:close2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/close2.png", -1L, -1L)));
         case 25: return new DrawableResource("drawable:close_circle", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/close-circle.png", -1L, -1L)));
         case 26: return new DrawableResource("drawable:alipay_payment", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/alipay-payment.png", -1L, -1L)));
         case 27: return new DrawableResource("drawable:comment", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/comment.png", -1L, -1L)));
         case 28: return new DrawableResource("drawable:comment1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/comment1.png", -1L, -1L)));
         // This branch serves both index 29 and every out-of-range value. Trace: new
         // DrawableSupplierA(42).invoke() matches no case, lands here and returns comment2. Adding
         // a thirty-first entry means turning this into case 29 and choosing a new default.
         default: return new DrawableResource("drawable:comment2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/comment2.png", -1L, -1L)));
      }
   }
}
