/*
 * Holds everything the work detail screen shows as one immutable value. Every field has a default,
 * so HomeDetailUiState() is a valid empty state before loading; changes are made with copy, as
 * followAuthor does for isFollowAuthor and fanCount.
 */
package app.homedetail

data class HomeDetailUiState(
    val isSticky: Boolean = false,
    val workType: String = "",
    val roleImage: String = "",
    val themeColor: String = "",
    val roleName: String = "",
    val workId: String = "",
    val authorId: String = "",
    val authorImage: String = "",
    val authorName: String = "",
    val authorIntroduction: String = "",
    val isFollowAuthor: Boolean = false,
    val followCount: Int = 0,
    val fanCount: Int = 0,
    val likeCount: Int = 0,
    val roleIntroduction: String = "",
    val participatedStories: List<String> = listOf(),
    val sharePlotCount: Int = 0,
    val dialogPlots: List<Plot> = listOf(),
    val callName: String = "",
    val gender: String = "",
    val mySupplementSetting: String = "",
    val dialogModeId: String = "",
    val dialogModeList: List<DialogMode> = listOf(),

    )
