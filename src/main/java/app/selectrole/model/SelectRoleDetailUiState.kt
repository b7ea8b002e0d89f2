/*
 * Holds one role's detail-screen state: every field is nullable and defaults to null, and the
 * playing flag defaults to false.
 */
package app.selectrole.model

data class SelectRoleDetailUiState(val id: String? = null, val fullBodyImage: String? = null, val avatar: String? = null, val name: String? = null, val gender: String? = null, val tags: List<String>? = null, val introduction: String? = null, val voice: SelectRoleVoiceFile? = null, val isPlaying: Boolean = false)
