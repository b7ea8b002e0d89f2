/*
 * Resolves an int index to one Compose Multiplatform DrawableResource through Kotlin's Function0,
 * so the resource object is created only when invoke is called. The constructor stores the index,
 * and invoke switches over it to pick an image id and its file path. Indexes 0 through 28 each
 * name a distinct image, and every other int value, including negatives, returns one fallback
 * image. Each resource holds one ResourceItem with no qualifiers, so a single file is used for all
 * configurations.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

// Builds the drawable resource chosen by resourceIndex when invoked.
public final class HomeDrawables implements Function0<Object> {
    /**
     * Read only by invoke and fixed after construction; values outside 0 to 28 are legal and map
     * to the fallback rather than raising an error.
     */
    public final int resourceIndex;

    /**
     * Performs no checks; new HomeDrawables(8) later gives home_search, and new HomeDrawables(-5)
     * gives dislike2 through the default branch.
     */
    public HomeDrawables(int resourceIndex) {
        // Because the field is final, an instance cannot be pointed at another image later; a
        // different image needs a new HomeDrawables.
        this.resourceIndex = resourceIndex;
    }

    /**
     * Creates a fresh DrawableResource each time it runs, so a HomeDrawables instance holds only
     * the stored int until the image is actually requested.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch returns immediately, so there is no fall-through and exactly one id-and-path
        // pair is chosen per call.
        switch (this.resourceIndex) {
            case 0:
                // Ids use underscores and file names use hyphens for the same words, e.g.
                // customer_service pairs with customer-service.png; keeping the two in step
                // matters when adding or renaming a branch.
                return new DrawableResource("drawable:customer_service", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/customer-service.png", -1L, -1L)));
            case 1:
                // The only .webp image in this switch; every other branch loads a .png, so the
                // extension is part of each path and not derived from the id.
                return new DrawableResource("drawable:ai_avatar_img_ing", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/ai-avatar-img-ing.webp", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:attention", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/attention.png", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:details_pack_up", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/details-pack-up.png", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:home_empty_state_button", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-empty-state-button.png", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:details_unfold", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/details-unfold.png", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:home_empty_state_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-empty-state-icon.png", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:home_empty_state_top", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-empty-state-top.png", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:home_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-search.png", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:home_search_default", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-search-default.png", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:home_search_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-search-delete.png", -1L, -1L)));
            // Indexes 11 and 12 hold the hot1 and hot2 variants, so hot image n sits at index 10 +
            // n for these two entries only.
            case 11:
                return new DrawableResource("drawable:home_search_hot1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-search-hot1.png", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:home_search_hot2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-search-hot2.png", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:home_search_refresh", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-search-refresh.png", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:feedback_history_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/feedback-history-bg.png", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:icon_activity", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-activity.png", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:icon_alipay", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-alipay.png", -1L, -1L)));
            // Index 17 selects dislike, while dislike2 is reached only through the default branch,
            // so any index above 28 or below 0 produces that second image.
            case 17:
                return new DrawableResource("drawable:dislike", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/dislike.png", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:icon_all_read", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-all-read.png", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:icon_arrow_more", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-arrow-more.png", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:icon_battery", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-battery.png", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:icon_bind_alipay", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-bind-alipay.png", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:icon_bind_error", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-bind-error.png", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:icon_block", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-block.png", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:icon_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-camera.png", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:female", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/female.png", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:icon_copy", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-copy.png", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:icon_copy_link", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-copy-link.png", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:icon_draft", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-draft.png", -1L, -1L)));
            // Every index not matched above lands here; for example 29 and -1 both return
            // dislike2, and a newly added image needs its own case, otherwise its index silently
            // resolves to this one.
            default:
                return new DrawableResource("drawable:dislike2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/dislike2.png", -1L, -1L)));
        }
    }
}
