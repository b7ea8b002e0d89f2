/*
 * Pairs a titled value with an isCopy flag.
 */
package app.ui.my

data class InfoItemData(val title: String, val value: String, val isCopy: Boolean)
