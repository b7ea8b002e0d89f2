/*
 * Holds one category's id and display name, built from each fetched catalog entry.
 */
package ui.backgroundmusic

data class Categorie(
    val id: String,
    val name: String
)
