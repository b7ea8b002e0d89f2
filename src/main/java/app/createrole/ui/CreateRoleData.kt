package app.createrole.ui

/**
 * Immutable value grouping a reference image, a style id and a description.
 */
data class CreateRoleData(
    val referenceImage: String,
    val selectedStyleId: String,
    val description: String
)
