/*
 * Pairs a width and height Dimension; ORIGINAL leaves both unbounded.
 */
package app.image.core

data class Size(
    val width: Dimension,
    val height: Dimension,
) {

    companion object {
        val ORIGINAL = Size(UnboundedConstraint, UnboundedConstraint)
    }
}
