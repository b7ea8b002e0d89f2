/*
 * Maps a small integer index to one Compose Multiplatform DrawableResource, created when the
 * object is invoked as a Kotlin no-argument function. The final index chosen at construction picks
 * one case of a switch, and each case pairs a resource id with a PNG path under the
 * composeResources drawable folder. Indices 0 through 28 have explicit entries and all other
 * values share one fallback image. Each call allocates new objects, and instances share no state.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * As a Function0<Object> an instance can stand in for a Kotlin () -> Any, so it can be handed to
 * code such as lazy that runs it later.
 */
public final class ReportDrawableResource implements Function0<Object> {
    /**
     * Only invoke reads it; values 0 to 28 pick their own image and any other int, negative or
     * large, picks report_off.
     */
    public final int index;

    /**
     * Stores the index unchecked, so an out-of-range value is accepted silently.
     */
    public ReportDrawableResource(int i) {
        this.index = i;
    }

    /**
     * Returns a freshly built DrawableResource typed as Object; callers cast it, and results from
     * separate calls are never the same instance.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices are not grouped by name: 5 is message_top, 9 membership_prompt_icon and 16
        // more_fun, in between the p and r images, so lookups must use this table.
        switch (this.index) {
            case 0:
                // For example, new ReportDrawableResource(0).invoke() gives id drawable:play
                // backed by play.png, while index 1 gives playing.png, a different file.
                return new DrawableResource("drawable:play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/play.png", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:playing", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/playing.png", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:plot_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/plot-icon.png", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:preview_image_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/preview-image-close.png", -1L, -1L)));
            case 4:
                // The id drawable:qq and the file qq.png share the same spelling because the name
                // has no underscore to turn into a hyphen.
                return new DrawableResource("drawable:qq", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/qq.png", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:message_top", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/message-top.png", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:radio", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/radio.png", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:radio_checked", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/radio-checked.png", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:reac_avatar_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/reac-avatar-icon.png", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:membership_prompt_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/membership-prompt-icon.png", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:rebuild", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/rebuild.png", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:recall", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/recall.png", -1L, -1L)));
            case 12:
                // Indices 12 through 15 are four separate files, received-a-like.png and
                // received-a-like1.png to received-a-like3.png, so each index gives its own image.
                return new DrawableResource("drawable:received_a_like", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/received-a-like.png", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:received_a_like1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/received-a-like1.png", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:received_a_like2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/received-a-like2.png", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:received_a_like3", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/received-a-like3.png", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:more_fun", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/more-fun.png", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:reference_image", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/reference-image.png", -1L, -1L)));
            case 18:
                // refresh at 18 and refresh2 at 19 point at different files, so the two indices
                // are not interchangeable.
                return new DrawableResource("drawable:refresh", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/refresh.png", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:refresh2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/refresh2.png", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:remaining_times", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/remaining-times.png", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:membership_recharge_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/membership-recharge-icon.png", -1L, -1L)));
            case 22:
                // Like every case here, the ResourceItem has an empty qualifier set, so this one
                // file is used for all configurations, and -1L fills both its offset and size
                // parameters.
                return new DrawableResource("drawable:replenish", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/replenish.png", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:reply_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/reply-icon.png", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:report", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/report.png", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:report_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/report-add.png", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:report_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/report-delete.png", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:more_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/more-icon.png", -1L, -1L)));
            case 28:
                // The highest explicit index; 29 and above go to the default branch.
                return new DrawableResource("drawable:report_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/report-icon.png", -1L, -1L)));
            // Takes every int outside 0 to 28, so new ReportDrawableResource(29) and new
            // ReportDrawableResource(-5) both yield report_off. An added image needs its own case
            // before this default, which otherwise absorbs the new index.
            default:
                return new DrawableResource("drawable:report_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/phantombox.composeapp.generated.resources/drawable/report-off.png", -1L, -1L)));
        }
    }
}
