/*
 * Maps an index fixed at construction to one of thirty more drawable resources, in the same way as
 * DrawableResourceFactoryPart1. invoke switches on the stored index and returns a newly built
 * DrawableResource holding one unqualified ResourceItem that names a PNG in the generated drawable
 * directory. Indices 0 to 28 are explicit cases, and every other value, including negatives and
 * anything above 28, returns the voice image from the default branch. As a Kotlin Function0, an
 * instance can be handed to lazy or any other API that takes a no-argument function and calls
 * invoke when it chooses.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Keeps no cache, so each invoke allocates a new DrawableResource and ResourceItem even for the
 * same index.
 */
public final class DrawableResourceFactoryPart2 implements Function0<Object> {

    /**
     * Valid explicit values are 0 to 28; any other value is not rejected and selects the default
     * voice image.
     */
    public final int index;

    /**
     * Accepts any int. A bad index is only noticed later, through which image invoke returns.
     */
    public DrawableResourceFactoryPart2(int index) {
        this.index = index;
    }

    /**
     * The declared return is Object because of Function0<Object>, so callers cast to
     * DrawableResource; every branch returns that type, so the cast always succeeds.
     */
    @Override
    public final Object invoke() {
        // Branches return immediately with no fall-through. Each id is "drawable:" plus an
        // underscored name, and each path uses the same name with hyphens and a .png suffix. The
        // id and path are written out separately, so keep them in step when editing.
        switch (this.index) {
            // Index 0 continues the my_battery family whose header_bg image sits at index 19 of
            // DrawableResourceFactoryPart1. Related images can therefore live in different classes
            // under unrelated numbers.
            case 0: return new DrawableResource(
                    "drawable:my_battery_header_bottom",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/my-battery-header-bottom.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Indices 1 and 2 complete the select_role family begun in
            // DrawableResourceFactoryPart1.
            case 1: return new DrawableResource(
                    "drawable:select_role_off",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-role-off.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 2: return new DrawableResource(
                    "drawable:select_role_on",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-role-on.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Indices 3 to 8 and 10 are the select_voice images; message_icon at 9 interrupts the
            // run, so select_voice_search is at 10 rather than 9.
            case 3: return new DrawableResource(
                    "drawable:select_voice_default",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-voice-default.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 4: return new DrawableResource(
                    "drawable:select_voice_icon",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-voice-icon.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 5: return new DrawableResource(
                    "drawable:select_voice_left",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-voice-left.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Pause is 6 and play is 7. Code that swaps between the two images must hold both
            // indices, because neither can be computed from the other by name.
            case 6: return new DrawableResource(
                    "drawable:select_voice_pause",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-voice-pause.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 7: return new DrawableResource(
                    "drawable:select_voice_play",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-voice-play.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 8: return new DrawableResource(
                    "drawable:select_voice_right",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-voice-right.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Index 9 sits inside the select_voice run, so numbers after it do not follow from the
            // names.
            case 9: return new DrawableResource(
                    "drawable:message_icon",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/message-icon.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 10: return new DrawableResource(
                    "drawable:select_voice_search",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-voice-search.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // my_battery_top is at 11 while my_battery_top2 is at 22, so the numbering does not
            // track the numeric suffix.
            case 11: return new DrawableResource(
                    "drawable:my_battery_top",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/my-battery-top.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 12: return new DrawableResource(
                    "drawable:send",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/send.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Indices 13 to 17 hold share_icon1 to share_icon5, so within that run index = n + 12;
            // for example, share_icon4 comes from index 16.
            case 13: return new DrawableResource(
                    "drawable:share_icon1",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/share-icon1.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 14: return new DrawableResource(
                    "drawable:share_icon2",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/share-icon2.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 15: return new DrawableResource(
                    "drawable:share_icon3",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/share-icon3.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 16: return new DrawableResource(
                    "drawable:share_icon4",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/share-icon4.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 17: return new DrawableResource(
                    "drawable:share_icon5",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/share-icon5.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Indices 18 and 19 are standalone images with no related entries in this switch.
            case 18: return new DrawableResource(
                    "drawable:show_password",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/show-password.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 19: return new DrawableResource(
                    "drawable:silent",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/silent.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // single_choice_off is 20 but single_choice_on is 23, because message_remind_icon and
            // my_battery_top2 occupy 21 and 22.
            case 20: return new DrawableResource(
                    "drawable:single_choice_off",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/single-choice-off.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 21: return new DrawableResource(
                    "drawable:message_remind_icon",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/message-remind-icon.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Index 22: the second my_battery_top image, eleven places after the first at 11.
            case 22: return new DrawableResource(
                    "drawable:my_battery_top2",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/my-battery-top2.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 23: return new DrawableResource(
                    "drawable:single_choice_on",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/single-choice-on.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Index 24 falls between single_choice_on and sound, another place where the order is
            // not alphabetical.
            case 24: return new DrawableResource(
                    "drawable:title_bg_icon",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/title-bg-icon.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 25: return new DrawableResource(
                    "drawable:sound",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/sound.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Indices 25 to 28 are single standalone images; any new explicit case must come after
            // 28 to avoid renumbering them.
            case 26: return new DrawableResource(
                    "drawable:trumpet",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/trumpet.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 27: return new DrawableResource(
                    "drawable:unfold",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/unfold.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 28: return new DrawableResource(
                    "drawable:unknown_gender",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/unknown-gender.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // The default covers 29 and every value without a case, so an out-of-range index
            // yields the voice image instead of failing. Adding a case 29 would change what
            // existing uses of 29 receive unless the voice image moves to that case first.
            default: return new DrawableResource(
                    "drawable:voice",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/voice.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
        }
    }
}
