/*
 * Turns an integer index into one of thirty Compose DrawableResource descriptors on demand,
 * through the Kotlin Function0 interface. The index is fixed at construction and read only by
 * invoke, whose switch builds the matching resource. Indices 0 through 28 pick named images, and
 * any other value, such as -1 or 29, returns the expand image from the default branch. Each
 * resource wraps exactly one ResourceItem pointing at a PNG under the generated composeResources
 * drawable folder. Every invoke allocates new objects rather than reusing earlier ones.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Shares its shape with IconDrawableProvider, but the two classes cover different image sets and
 * an index means something different in each. An index must go to the provider it was chosen for.
 */
public final class ImageDrawableProvider implements Function0<Object> {
    /**
     * The field is public and final: callers can read it after construction, but it never changes,
     * so one instance always maps to the same case.
     */
    public final int index;

    /**
     * Accepts any int; range handling is left entirely to the default branch of invoke.
     */
    public ImageDrawableProvider(int index) {
        this.index = index;
    }

    /**
     * The Function0<Object> signature makes the return type Object, so callers must cast the result to
     * DrawableResource.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The order of cases is fixed by these numbers, not by name: like2 (18) and history (20)
        // sit among the like_ entries. Callers that store or compute indices depend on exactly
        // this numbering.
        switch (this.index) {
            case 0:
                // The id replaces each hyphen of the file name with an underscore under the
                // drawable: prefix, so image-preview.png becomes drawable:image_preview. The empty
                // qualifier set gives the resource a single unconditional variant, and the -1L
                // arguments are identical across every case.
                return new DrawableResource("drawable:image_preview", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/image-preview.png", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:image_preview_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/image-preview-close.png", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:img", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/img.png", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:input_dialog_left", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/input-dialog-left.png", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:input_dialog_right", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/input-dialog-right.png", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:edit_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/edit-icon.png", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:interest_man_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/interest-man-off.png", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:interest_man_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/interest-man-on.png", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:interest_sex_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/interest-sex-off.png", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:hide_password", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/hide-password.png", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:interest_sex_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/interest-sex-on.png", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:interest_woman_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/interest-woman-off.png", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:interest_woman_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/interest-woman-on.png", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:introduce", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/introduce.png", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:introduce_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/introduce-icon.png", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:keyboard", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/keyboard.png", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:like", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/like.png", -1L, -1L)));
            case 17:
                // Letter case is preserved on both sides, so the id keeps userInfo exactly as the
                // file name spells it; only the hyphens change.
                return new DrawableResource("drawable:edit_userInfo_bottom_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/edit-userInfo-bottom-bg.png", -1L, -1L)));
            case 18:
                // A name with no hyphen, such as like2.png, appears unchanged after the drawable:
                // prefix.
                return new DrawableResource("drawable:like2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/like2.png", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:like_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/like-off.png", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:history", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/history.png", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:like_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/like-on.png", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:like_red", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/like-red.png", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:like_red2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/like-red2.png", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:like_white", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/like-white.png", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:like_white2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/like-white2.png", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:login_bottom", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/login-bottom.png", -1L, -1L)));
            case 27:
                // Digits in a name are kept, including leading zeros, so login-img01.png maps to
                // drawable:login_img01.
                return new DrawableResource("drawable:login_img01", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/login-img01.png", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:login_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/login-off.png", -1L, -1L)));
            // This branch is reached for 29 and upward and for every negative index. Because the
            // fallback is a real image, an out-of-range index renders expand rather than failing,
            // so a mismatched index shows up only as the wrong picture.
            default:
                return new DrawableResource("drawable:expand", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/expand.png", -1L, -1L)));
        }
    }
}
