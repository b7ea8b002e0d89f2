/*
 * Marks the shared flag as failed and then passes the error text on unchanged. The branch value
 * makes no difference.
 */
package app.createrole.ui

import kotlin.jvm.internal.Ref

// 包 app.createrole.ui
class ErrorFlagForwardCallback(val errorFlag: Ref.BooleanRef, val onError: (String) -> Unit, val branch: Int) : (String) -> Unit {
    override fun invoke(error: String) {
        when (branch) {
            0 -> {
                // Because the BooleanRef is shared, this write is visible to every callback that
                // holds the same flag.
                errorFlag.element = true
                onError(error)
            }
            else -> {
                errorFlag.element = true
                onError(error)
            }
        }
    }
}
