/*
 * Pairs a voice file's URL with its name, both required.
 */
package app.selectrole.model

data class SelectRoleVoiceFile(val url: String, val name: String)
