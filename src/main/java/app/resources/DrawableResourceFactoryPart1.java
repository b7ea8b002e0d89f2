/*
 * Maps an index fixed at construction to one drawable image resource and builds that resource when
 * asked. A caller creates DrawableResourceFactoryPart1 with an index and later calls invoke.
 * invoke switches on the index and returns a newly constructed DrawableResource whose single
 * ResourceItem points at a PNG in the generated composeResources drawable directory. Indices 0
 * through 28 each have their own case, and every other value, negatives included, falls to the
 * default branch. The class implements Kotlin's Function0, so an instance can be passed to Kotlin
 * APIs such as lazy that take a no-argument function, and those APIs then decide when invoke runs.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * The index is the only state, so one instance always yields a resource with the same id and path.
 * Each invoke still constructs new objects rather than returning a cached one, so wrap the
 * instance in a Lazy or keep the result when identity or allocation matters.
 */
public final class DrawableResourceFactoryPart1 implements Function0<Object> {

    /**
     * Selects which of the thirty drawables invoke builds: 0 to 28 pick a named case, and anything
     * else, such as 29, 40 or -1, selects the default. It is final, so it cannot change after
     * construction.
     */
    public final int index;

    /**
     * No range check happens here. An out-of-range index is accepted and later shows up as the
     * default drawable, not as an exception.
     */
    public DrawableResourceFactoryPart1(int index) {
        this.index = index;
    }

    /**
     * Returns Object to satisfy Function0<Object>, so callers that need a DrawableResource must
     * cast the result. The cast holds for every index because every branch returns that type.
     */
    @Override
    public final Object invoke() {
        // Each case returns directly, so branches never fall through. Every entry follows one
        // naming rule: the id is "drawable:" plus an underscored name, and the path is the same
        // name with hyphens in place of underscores plus .png. The two are written out separately,
        // so rename both together.
        switch (this.index) {
            // Index 0. The set holds exactly one ResourceItem with an empty qualifier set, so this
            // resource has no locale, density or theme variants, and that one file is its only
            // candidate.
            case 0: return new DrawableResource(
                    "drawable:report_on",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/report-on.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Case numbers are purely positional. Inserting a case before this one would shift
            // every later index, and existing callers would receive a different image.
            case 1: return new DrawableResource(
                    "drawable:report_title",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/report-title.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Worked example: new DrawableResourceFactoryPart1(2).invoke() yields id
            // drawable:restart, backed by drawable/restart.png.
            case 2: return new DrawableResource(
                    "drawable:restart",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/restart.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Nothing in this class checks that the path exists, so a typo in the file name still
            // compiles and returns a resource normally.
            case 3: return new DrawableResource(
                    "drawable:membership_recharge_money",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/membership-recharge-money.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Indices 4 to 6 form the revenue_top group. Their position in this switch is the only
            // link between each number and its image.
            case 4: return new DrawableResource(
                    "drawable:revenue_top_bg",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/revenue-top-bg.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 5: return new DrawableResource(
                    "drawable:revenue_top_img",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/revenue-top-img.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 6: return new DrawableResource(
                    "drawable:revenue_top_star",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/revenue-top-star.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Index 7. The related rewrite_icon is at 9, not 8, because my_battery occupies 8.
            case 7: return new DrawableResource(
                    "drawable:rewrite",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/rewrite.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Index 8 breaks the alphabetical run of its neighbours, so an index cannot be derived
            // from a name; look up the case number.
            case 8: return new DrawableResource(
                    "drawable:my_battery",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/my-battery.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 9: return new DrawableResource(
                    "drawable:rewrite_icon",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/rewrite-icon.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Indices 10 to 14 hold rights_img1 to rights_img5, so within that run index = n + 9;
            // for example, index 12 gives rights_img3.
            case 10: return new DrawableResource(
                    "drawable:rights_img1",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/rights-img1.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 11: return new DrawableResource(
                    "drawable:rights_img2",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/rights-img2.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 12: return new DrawableResource(
                    "drawable:rights_img3",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/rights-img3.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 13: return new DrawableResource(
                    "drawable:rights_img4",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/rights-img4.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 14: return new DrawableResource(
                    "drawable:rights_img5",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/rights-img5.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Index 15 interrupts the rights_img run, so the n + 9 rule stops here.
            case 15: return new DrawableResource(
                    "drawable:message_default",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/message-default.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // rights_img6 sits at 16, one above what the n + 9 rule predicts, because of the entry
            // at 15.
            case 16: return new DrawableResource(
                    "drawable:rights_img6",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/rights-img6.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // role and role_icon are at 17 and 18, but role_on is at 20 because index 19 holds a
            // my_battery entry.
            case 17: return new DrawableResource(
                    "drawable:role",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/role.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 18: return new DrawableResource(
                    "drawable:role_icon",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/role-icon.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 19: return new DrawableResource(
                    "drawable:my_battery_header_bg",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/my-battery-header-bg.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 20: return new DrawableResource(
                    "drawable:role_on",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/role-on.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Indices 21 to 23 are the three search images.
            case 21: return new DrawableResource(
                    "drawable:search_default",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/search-default.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 22: return new DrawableResource(
                    "drawable:search_delete",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/search-delete.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 23: return new DrawableResource(
                    "drawable:search_icon",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/search-icon.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // Indices 24 to 26, 28 and the default cover the select_role images here, with
            // message_delete at 27 breaking the run. select_role_off and select_role_on come from
            // DrawableResourceFactoryPart2 at indices 1 and 2, so this family spans both classes.
            case 24: return new DrawableResource(
                    "drawable:select_role_button",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-role-button.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 25: return new DrawableResource(
                    "drawable:select_role_button_icon",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-role-button-icon.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 26: return new DrawableResource(
                    "drawable:select_role_default",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-role-default.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 27: return new DrawableResource(
                    "drawable:message_delete",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/message-delete.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            case 28: return new DrawableResource(
                    "drawable:select_role_detail_arrows",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-role-detail-arrows.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
            // The default serves index 29 and every unlisted value, so 35 or -5 silently return
            // this top background too. To add a drawable, first give this image an explicit case
            // 29 and only then change what default returns; otherwise callers that use 29 would
            // start getting the new image.
            default: return new DrawableResource(
                    "drawable:select_role_detail_top_bg",
                    SetsKt.setOf(
                            new ResourceItem(
                                    SetsKt.emptySet(),
                                    "composeResources/phantombox.composeapp.generated.resources/drawable/select-role-detail-top-bg.png",
                                    -1L,
                                    -1L
                            )
                    )
            );
        }
    }
}
