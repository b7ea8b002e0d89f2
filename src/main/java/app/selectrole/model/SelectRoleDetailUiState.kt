package app.selectrole.model

/**
 * Every field except isPlaying is nullable, so screens must handle absent data.
 */
data class SelectRoleDetailUiState(val id: String?, val fullBodyImage: String?, val avatar: String?, val name: String?, val gender: String?, val tags: List<String>?, val introduction: String?, val voice: SelectRoleVoiceFile?, val isPlaying: Boolean)
