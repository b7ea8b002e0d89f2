/*
 * Maps an integer index to a second, separate set of thirty drawable resources, using the same
 * mechanism as the first table. The index is fixed at construction, and each invoke builds a new
 * resource object from literal key and path strings. Indexes 0 to 28 select a named entry, and
 * every other int falls to the default, arrow. Unlike the first table, file extensions vary here.
 * The key never carries the extension, so the path alone records the file type.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * This is a second table of the same shape with thirty more drawables. Its numbering restarts at
 * 0, so an index means something only together with the class that receives it; index 0 here is
 * comment3, not norveno_camera_anew.
 */
public final class DrawableSupplierB implements Function0<Object> {
   // Selects which drawable resource this supplier creates.
   public final int index;

   /**
    * Any int is accepted and kept unchanged. An index meant for the other supplier class still
    * compiles and runs here, returning a different image without any error.
    */
   public DrawableSupplierB(int index) {
      this.index = index;
   }

   /**
    * The result is typed as Object through Function0, so the cast to DrawableResource happens at
    * the call site. Every branch returns a newly built instance.
    */
   @Override
   public final Object invoke() {
      // Trace: index 8 skips cases 0 to 7 and returns createRole_add, while 29, 30 or -1 match no
      // case, reach default and return arrow.
      switch (this.index) {
         case 0: return new DrawableResource("drawable:comment3", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/comment3.png", -1L, -1L)));
         case 1: return new DrawableResource("drawable:add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/add.png", -1L, -1L)));
         case 2: return new DrawableResource("drawable:comment_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/comment-icon.png", -1L, -1L)));
         // This entry points at an .xml file while the others are .png or .gif. The key stays
         // "drawable:compose_multiplatform" with no extension, so changing the file type means
         // editing only the path.
         case 3: return new DrawableResource("drawable:compose_multiplatform", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/compose-multiplatform.xml", -1L, -1L)));
         case 4: return new DrawableResource("drawable:confirm_dialog_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/confirm-dialog-bg.png", -1L, -1L)));
         case 5: return new DrawableResource("drawable:copy", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/copy.png", -1L, -1L)));
         case 6: return new DrawableResource("drawable:create", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/create.png", -1L, -1L)));
         // The .gif extension appears only in the path. The key animation1 does not record it, so
         // two files differing only by extension would collide on one key.
         case 7: return new DrawableResource("drawable:animation1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/animation1.gif", -1L, -1L)));
         // Keys here keep the camel-case part of the file name, as in createRole_add for
         // createRole-add.png. Only hyphens become underscores, and letter case is left untouched.
         case 8: return new DrawableResource("drawable:createRole_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-add.png", -1L, -1L)));
         case 9: return new DrawableResource("drawable:createRole_ai", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-ai.png", -1L, -1L)));
         case 10: return new DrawableResource("drawable:createRole_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-close.png", -1L, -1L)));
         case 11: return new DrawableResource("drawable:createRole_default", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-default.png", -1L, -1L)));
         case 12: return new DrawableResource("drawable:createRole_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-delete.png", -1L, -1L)));
         // add at 1 and add_circle at 13 are unrelated positions. Entries with a shared prefix are
         // scattered through the switch rather than grouped.
         case 13: return new DrawableResource("drawable:add_circle", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/add-circle.png", -1L, -1L)));
         case 14: return new DrawableResource("drawable:createRole_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-icon.png", -1L, -1L)));
         case 15: return new DrawableResource("drawable:createRole_man_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-man-off.png", -1L, -1L)));
         case 16: return new DrawableResource("drawable:createRole_man_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-man-on.png", -1L, -1L)));
         case 17: return new DrawableResource("drawable:createRole_other_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-other-off.png", -1L, -1L)));
         // app_logo sits between createRole entries at 18, which pushes createRole_other_on to 19.
         // The numbers follow this listing order, not the names.
         case 18: return new DrawableResource("drawable:app_logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/app-logo.png", -1L, -1L)));
         case 19: return new DrawableResource("drawable:createRole_other_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-other-on.png", -1L, -1L)));
         case 20: return new DrawableResource("drawable:createRole_sign_complete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-sign-complete.png", -1L, -1L)));
         // The capital C in unComplete appears in both the key and the file name. The two literals
         // carry the same letter case, as every other entry does.
         case 21: return new DrawableResource("drawable:createRole_sign_unComplete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-sign-unComplete.png", -1L, -1L)));
         case 22: return new DrawableResource("drawable:createRole_tag_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-tag-add.png", -1L, -1L)));
         case 23: return new DrawableResource("drawable:createRole_tag_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-tag-close.png", -1L, -1L)));
         case 24: return new DrawableResource("drawable:createRole_tag_dialog", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-tag-dialog.png", -1L, -1L)));
         case 25: return new DrawableResource("drawable:ai_avatar_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/ai-avatar-add.png", -1L, -1L)));
         // The off/on pairs, such as createRole_woman_off at 26 and createRole_woman_on at 27, sit
         // at adjacent indexes here. createRole_other_off and createRole_other_on at 17 and 19
         // show that adjacency is not guaranteed.
         case 26: return new DrawableResource("drawable:createRole_woman_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-woman-off.png", -1L, -1L)));
         case 27: return new DrawableResource("drawable:createRole_woman_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createRole-woman-on.png", -1L, -1L)));
         case 28: return new DrawableResource("drawable:createStory_ai_create", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-ai-create.png", -1L, -1L)));
         // Index 29 and every out-of-range value share this branch, so arrow is the fallback
         // image. Adding a thirty-first entry means turning this into case 29 and choosing a new
         // default, which changes what stray indexes return.
         default: return new DrawableResource("drawable:arrow", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/arrow.png", -1L, -1L)));
      }
   }
}
