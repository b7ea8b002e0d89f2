/*
 * Maps a small integer index to one Compose Multiplatform DrawableResource through Kotlin's
 * Function0 interface, so nothing is constructed until invoke runs. The index is fixed at
 * construction and read only by invoke, which switches over it to pick one image file and its
 * resource id. Indexes 0 through 28 select distinct images, and every other int value, negative
 * ones included, falls through to a single default image. Each resource wraps exactly one
 * ResourceItem with an empty qualifier set, so the same file serves every device configuration.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

// Builds the drawable resource chosen by resourceIndex when invoked.
public final class CreateStoryDrawables implements Function0<Object> {
    /**
     * Selector for invoke; being final, one instance always resolves to the same image, and no
     * range check is made here because the switch's default absorbs out-of-range values.
     */
    public final int resourceIndex;

    /**
     * Accepts any int; for example new CreateStoryDrawables(14) later yields the createStory_step1
     * resource, while 29 or -1 yield the default crown image.
     */
    public CreateStoryDrawables(int resourceIndex) {
        // Stored as given, without validation; the value is only interpreted later, inside invoke.
        this.resourceIndex = resourceIndex;
    }

    /**
     * Builds a new DrawableResource on every call rather than caching one, so two calls on the
     * same instance return separate objects that carry the same id and file path.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch returns directly, so exactly one resource is built per call and no branch
        // falls through to the next.
        switch (this.resourceIndex) {
            case 0:
                // Every branch follows this shape: the id is "drawable:" plus the image name with
                // underscores, and the path points to the same name with hyphens under the
                // generated drawable folder, so createStory_button pairs with
                // createStory-button.png; the two trailing -1L arguments are the same in every
                // branch.
                return new DrawableResource("drawable:createStory_button", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-button.png", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:createStory_button_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-button-icon.png", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:createStory_enter", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-enter.png", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:createStory_function_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-function-delete.png", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:createStory_function_insertion", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-function-insertion.png", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:createStory_function_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-function-off.png", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:createStory_function_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-function-on.png", -1L, -1L)));
            // Index 7 breaks the run of createStory_ names with ai_avatar_icon, so renaming or
            // reordering cases must keep each index tied to its current image, not to alphabetical
            // or prefix order.
            case 7:
                return new DrawableResource("drawable:ai_avatar_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/ai-avatar-icon.png", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:createStory_help", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-help.png", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:createStory_role", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-role.png", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:arrow_down", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/arrow-down.png", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:createStory_role_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-role-add.png", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:createStory_role_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-role-delete.png", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:createStory_role_edit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-role-edit.png", -1L, -1L)));
            // Indexes 14 and 15 select the step1 and step2 images, so step number n maps to index
            // 13 + n for these two entries only.
            case 14:
                return new DrawableResource("drawable:createStory_step1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-step1.png", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:createStory_step2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-step2.png", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:createStory_step_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-step-icon.png", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:createStory_unfold", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/createStory-unfold.png", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:create_character", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/create-character.png", -1L, -1L)));
            // This is the only branch here that loads a .webp file; all other indexes resolve to
            // .png images, so the extension must be kept in the path rather than derived from the
            // id.
            case 19:
                return new DrawableResource("drawable:ai_avatar_img_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/ai-avatar-img-bg.webp", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:create_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/create-close.png", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:arrows_right", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/arrows-right.png", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:create_story", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/create-story.png", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:creation_service", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/creation-service.png", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:cropping_avatar_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/cropping-avatar-icon.png", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:cropping_avatar_restore", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/cropping-avatar-restore.png", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:cropping_bg_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/cropping-bg-close.png", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:cropping_bg_completed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/cropping-bg-completed.png", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:cropping_bg_rotation", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/cropping-bg-rotation.png", -1L, -1L)));
            // Catches every index outside 0 to 28, so 29, 100 or any negative value all return the
            // crown image instead of failing; adding a new image means adding a case before this
            // default, or the new index silently resolves to crown.
            default:
                return new DrawableResource("drawable:crown", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/crown.png", -1L, -1L)));
        }
    }
}
