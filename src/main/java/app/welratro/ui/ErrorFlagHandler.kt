/*
 * Turns an upload error into a shared failure flag plus a forwarded message, and every kind value
 * takes the same path.
 */
package app.welratro.ui

import kotlin.jvm.internal.Ref

/** Marks the upload as failed and forwards the error message. */
class ErrorFlagHandler(
    val hasFailed: Ref.BooleanRef,
    val onError: (String) -> Unit,
    val kind: Int
) : (String) -> Unit {

    /**
     * The flag is set before onError runs, so that callback already sees hasFailed as true.
     */
    override fun invoke(error: String) {
        when (kind) {
            0 -> {
                hasFailed.element = true
                onError(error)
            }
            1 -> {
                hasFailed.element = true
                onError(error)
            }
            else -> {
                hasFailed.element = true
                onError(error)
            }
        }
    }
}
