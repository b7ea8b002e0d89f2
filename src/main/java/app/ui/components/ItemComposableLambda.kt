/*
 * Renders a lazy-list item as one of two membership skeleton placeholders, chosen by variant.
 * Scope and index are ignored, so every item drawn by one instance looks the same.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.MembershipRechargeComponents.MembershipPackageSkeletonItem
import app.ui.components.MembershipRechargeComponents.MembershipPermissionSkeletonItem

internal class ItemComposableLambda(
    private val variant: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> MembershipPackageSkeletonItem()
            else -> MembershipPermissionSkeletonItem()
        }
    }

    /**
     * Shared instances for variants 0 and 1, so callers need not build new ones.
     */
    companion object {
        val firstItemLambda = ItemComposableLambda(0)
        val secondItemLambda = ItemComposableLambda(1)
    }
}
