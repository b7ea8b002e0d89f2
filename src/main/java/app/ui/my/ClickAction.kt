/*
 * Builds a nullary function object whose single invoke picks its behaviour from the constructor
 * index through one when expression. The index is fixed at construction, so each instance repeats
 * the same branch on every call. Action branches show a toast, write false to the shared
 * sheetVisible state, or throw IllegalStateException naming a missing dependency. Resource
 * branches build a new DrawableResource on each call. The declared result is Any?, but no branch
 * yields null, so callers cast or ignore the value according to the index range they use.
 */
package app.ui.my

import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Behaviour is chosen by index alone. Indexes 0–22 act and return Unit or throw. 23–28 return a
 * DrawableResource. Any other value, negative included, returns the norveno-camera drawable.
 */
class ClickAction(val index: Int) : () -> Any? {
    /**
     * The when is used as an expression, so every branch must produce a value. Side-effect
     * branches therefore end in an explicit Unit, while throwing branches need none because throw
     * has type Nothing.
     */
    override fun invoke(): Any? {
        return when (index) {
            // Indexes 0–6 have no side effect; for example, ClickAction(3)() just returns Unit.
            0, 1, 2, 3, 4, 5, 6 -> Unit
            // Indexes 7, 11, 12 and 16 throw as soon as the action is invoked, and the exception
            // propagates to whoever called invoke.
            7 -> throw IllegalStateException("No NavController provided")
            8, 9 -> {
                // Shows a short toast centred on screen with the unfollow-success text. Indexes
                // 13, 15 and 18 make the same call.
                NativeToast.show("取消关注成功", ToastDuration.SHORT, ToastGravity.CENTER)
                Unit
            }
            10 -> {
                // The same kind of toast with the follow-success text, shared with indexes 14 and
                // 17.
                NativeToast.show("关注成功", ToastDuration.SHORT, ToastGravity.CENTER)
                Unit
            }
            11 -> throw IllegalStateException("No FansViewModel provided")
            12 -> throw IllegalStateException("No NavController provided")
            13, 15, 18 -> {
                NativeToast.show("取消关注成功", ToastDuration.SHORT, ToastGravity.CENTER)
                Unit
            }
            14, 17 -> {
                NativeToast.show("关注成功", ToastDuration.SHORT, ToastGravity.CENTER)
                Unit
            }
            16 -> throw IllegalStateException("No FollowViewModel provided")
            19, 22 -> Unit
            20, 21 -> {
                // Only indexes 20 and 21 touch this state, and writing it is their whole effect,
                // so any reader of sheetVisible sees false afterwards.
                sheetVisible.value = false
                Unit
            }
            // Each resource id uses underscores while its file path uses hyphens. For example,
            // drawable:activate_membership_bg points at activate-membership-bg.png. Each id has
            // one ResourceItem with an empty qualifier set.
            23 -> DrawableResource(
                "drawable:activate_membership_bg",
                setOf(
                    ResourceItem(
                        emptySet(),
                        "composeResources/phantombox.composeapp.generated.resources/drawable/activate-membership-bg.png",
                        -1,
                        -1
                    )
                )
            )
            // The attention images sit at indexes 24, 26 and 27, interleaved with the membership
            // images at 23 and 25.
            24 -> DrawableResource(
                "drawable:attention1",
                setOf(
                    ResourceItem(
                        emptySet(),
                        "composeResources/phantombox.composeapp.generated.resources/drawable/attention1.png",
                        -1,
                        -1
                    )
                )
            )
            25 -> DrawableResource(
                "drawable:activate_membership_top",
                setOf(
                    ResourceItem(
                        emptySet(),
                        "composeResources/phantombox.composeapp.generated.resources/drawable/activate-membership-top.png",
                        -1,
                        -1
                    )
                )
            )
            26 -> DrawableResource(
                "drawable:attention2",
                setOf(
                    ResourceItem(
                        emptySet(),
                        "composeResources/phantombox.composeapp.generated.resources/drawable/attention2.png",
                        -1,
                        -1
                    )
                )
            )
            27 -> DrawableResource(
                "drawable:attention3",
                setOf(
                    ResourceItem(
                        emptySet(),
                        "composeResources/phantombox.composeapp.generated.resources/drawable/attention3.png",
                        -1,
                        -1
                    )
                )
            )
            // Index 28 is the last explicit case. Indexes 29 and above, and any negative index,
            // reach the else branch.
            28 -> DrawableResource(
                "drawable:audience",
                setOf(
                    ResourceItem(
                        emptySet(),
                        "composeResources/phantombox.composeapp.generated.resources/drawable/audience.png",
                        -1,
                        -1
                    )
                )
            )
            else -> DrawableResource(
                "drawable:norveno_camera",
                setOf(
                    ResourceItem(
                        emptySet(),
                        "composeResources/phantombox.composeapp.generated.resources/drawable/norveno-camera.png",
                        -1,
                        -1
                    )
                )
            )
        }
    }
}
