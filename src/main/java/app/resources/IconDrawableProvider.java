/*
 * Maps a fixed integer index to one of thirty Compose drawable resources, built only when the
 * Kotlin Function0 is invoked. A caller creates an instance with an index and later calls invoke.
 * invoke switches on that index and constructs a DrawableResource whose id and single ResourceItem
 * path both come from the same image name. Indices 0 through 28 each select a named entry, and
 * every other value, negative ones included, falls to the default entry. Nothing is cached: each
 * invoke call builds fresh DrawableResource, set and ResourceItem objects.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Implementing Function0 lets an instance be passed wherever Kotlin code expects a no-argument
 * lambda, so one class serves many resource factories that differ only in their index.
 */
public final class IconDrawableProvider implements Function0<Object> {
    /**
     * This is the only input to invoke; being final and set once, it makes repeated invoke calls
     * on one instance describe the same resource each time, though as new objects.
     */
    public final int index;

    /**
     * No range check happens here; an out-of-range index is accepted and only shows up later as
     * the default resource in invoke.
     */
    public IconDrawableProvider(int index) {
        this.index = index;
    }

    /**
     * Returns Object because Function0<Object> is implemented, so callers must cast the
     * result to DrawableResource.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The case numbers are the contract with callers, and the mapping is not alphabetical: 6
        // yields find, and 11 and 17 also break the icon_ naming run. Renumbering or inserting a
        // case therefore silently changes which image every existing index produces.
        switch (this.index) {
            case 0:
                // Every entry follows one pattern: the id is "drawable:" plus the name with
                // hyphens turned into underscores, and the path is the fixed composeResources
                // prefix plus the hyphenated file name, so icon_earnings pairs with
                // icon-earnings.png. The set holds one ResourceItem with an empty qualifier set,
                // so the resource has no locale, theme or density variants, and the same -1L pair
                // closes every item.
                return new DrawableResource("drawable:icon_earnings", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-earnings.png", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:icon_edit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-edit.png", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:icon_electricity", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-electricity.png", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:icon_female_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-female-bg.png", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:icon_female_bg_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-female-bg-on.png", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:icon_female_big", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-female-big.png", -1L, -1L)));
            case 6:
                // find keeps its name unchanged in both id and path because it has no hyphen. When
                // adding a case, keep the id and file name in step, since the two are written out
                // separately rather than derived from each other.
                return new DrawableResource("drawable:find", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/find.png", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:icon_gift", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-gift.png", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:icon_male", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-male.png", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:icon_male_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-male-bg.png", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:icon_male_bg_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-male-bg-on.png", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:douyin", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/douyin.png", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:icon_male_big", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-male-big.png", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:icon_member_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-member-avatar.png", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:icon_more_operation", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-more-operation.png", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:icon_plan_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-plan-bg.png", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:icon_plan_hot", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-plan-hot.png", -1L, -1L)));
            case 17:
                // Names with several words convert every hyphen, so first-set-password.png becomes
                // the id first_set_password.
                return new DrawableResource("drawable:first_set_password", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/first-set-password.png", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:icon_plan_month", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-plan-month.png", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:icon_recommend", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-recommend.png", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:icon_report", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-report.png", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:icon_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-setting.png", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:icon_sign_success", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-sign-success.png", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:drama", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/drama.png", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:icon_vip", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-vip.png", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:icon_wxpay", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-wxpay.png", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:icon_zaizai", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/icon-zaizai.png", -1L, -1L)));
            case 27:
                // image_86 sits at index 27, while image_87 is reachable only through the default
                // branch, so the two numbered images are not adjacent cases.
                return new DrawableResource("drawable:image_86", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/image-86.png", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:forget_password", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/forget-password.png", -1L, -1L)));
            // This branch catches 29 and above as well as any negative index. For example, -1 and
            // 30 both return image_87, so a bad index yields this image instead of an exception.
            default:
                return new DrawableResource("drawable:image_87", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/image-87.png", -1L, -1L)));
        }
    }
}
