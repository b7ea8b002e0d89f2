/*
 * Maps a small integer index to one Compose Multiplatform DrawableResource, built when the object
 * is invoked as a Kotlin no-argument function. The index is fixed at construction, so an instance
 * always yields the same image, and different indices pick different PNG files under the
 * composeResources drawable folder. Indices 0 through 28 each have their own entry, and every
 * other int falls through to one fallback image. Nothing is cached, so each call builds fresh
 * objects.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Implementing Function0<Object> lets an instance be passed wherever Kotlin expects a () -> Any,
 * for example as the initializer given to lazy, which would then keep the single built resource
 * instead of rebuilding it.
 */
public final class HomeDrawableResource implements Function0<Object> {
    /**
     * Read only by invoke, and final, so the chosen image cannot change after construction. Values
     * 0 to 28 select their own case; anything else, negative numbers included, selects the default
     * branch.
     */
    public final int index;

    /**
     * No range check is done, so an out-of-range index is accepted silently and only shows up
     * later as the fallback image.
     */
    public HomeDrawableResource(int i) {
        this.index = i;
    }

    /**
     * Builds a new DrawableResource on every call, so two calls with the same index give equal
     * content but distinct objects. The declared return type is Object, so callers must cast to
     * DrawableResource.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index order does not follow the names alphabetically (12 is home_close, 13 member_icon,
        // 14 my_top, 15 member_open), so an index must be looked up in this table, not inferred
        // from a name.
        switch (this.index) {
            // For example, new HomeDrawableResource(0).invoke() yields the resource with id
            // drawable:login_on, backed by login-on.png.
            case 0:
                // The id uses the drawable: prefix with underscores while the file name uses
                // hyphens, so login_on pairs with login-on.png. The empty qualifier set makes this
                // single ResourceItem apply to every configuration, and the two -1L values fill
                // its offset and size parameters.
                return new DrawableResource("drawable:login_on", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/login-on.png", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:history_exit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/history-exit.png", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:login_top", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/login-top.png", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:login_zaizai", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/login-zaizai.png", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/logo.png", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:making_sound_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/making-sound-add.png", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:making_sound_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/making-sound-close.png", -1L, -1L)));
            case 7:
                // A separate file from making_sound_close at index 6, so swapping indices 6 and 7
                // changes which picture appears.
                return new DrawableResource("drawable:making_sound_close2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/making-sound-close2.png", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:making_sound_listening", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/making-sound-listening.png", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:making_sound_play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/making-sound-play.png", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:male", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/male.png", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:fail_reason_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/fail-reason-icon.png", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:home_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/home-close.png", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:member_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/member-icon.png", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:my_top", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/my-top.png", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:member_open", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/member-open.png", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:new_home_enter", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/new-home-enter.png", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:new_home_specify", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/new-home-specify.png", -1L, -1L)));
            case 18:
                // Indices 18 through 23 form a consecutive block of six nodata images, from
                // nodata-battery.png to nodata-works.png.
                return new DrawableResource("drawable:nodata_battery", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/nodata-battery.png", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:nodata_blacklist", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/nodata-blacklist.png", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:nodata_feedback", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/nodata-feedback.png", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:nodata_purchase_records", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/nodata-purchase-records.png", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:nodata_revenue", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/nodata-revenue.png", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:nodata_works", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/nodata-works.png", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:message_sub_default", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/message-sub-default.png", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:obtain_bind_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/obtain-bind-check.png", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:parenthesis", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/parenthesis.png", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:membership_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/membership-close.png", -1L, -1L)));
            case 28:
                // The last explicit case; index 29 already lands in the default branch.
                return new DrawableResource("drawable:pay_attention", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/pay-attention.png", -1L, -1L)));
            // Catches every int outside 0 to 28: new HomeDrawableResource(29) and new
            // HomeDrawableResource(-1) both return plan_avatar, so a wrong index gives this image
            // instead of an exception. A new image needs its own case above this line.
            default:
                return new DrawableResource("drawable:plan_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/plan-avatar.png", -1L, -1L)));
        }
    }
}
