/*
 * Sets a shared error flag and then forwards the message to onError. Both branches do the same
 * thing.
 */
package app.createrole.ui

import kotlin.jvm.internal.Ref

// 包 app.createrole.ui
class ErrorFlagCallback(val errorFlag: Ref.BooleanRef, val onError: (String) -> Unit, val branch: Int) : (String) -> Unit {
    override fun invoke(error: String) {
        when (branch) {
            0 -> {
                // The flag is set before onError runs, so code that reads it from inside onError
                // already sees true.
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
