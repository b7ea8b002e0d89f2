package app.mysound.ui

/**
 * Immutable snapshot; produce changes with copy.
 */
data class MySoundUiState(
    val mySounds         : List<Any>,
    val hasMore          : Boolean,
    val currentPage      : Int,
    val isRefreshing     : Boolean,
    val isLoadingMore    : Boolean
)
