/*
 * Describes one page as immutable UI state: display data such as color, images, music and texts,
 * author info, like and comment counters, its dialogue entries and visibility flags.
 */
package app.home

import androidx.compose.ui.graphics.Color

/**
 * In the primary constructor, parentId defaults to empty and canRegenerate to true, and roles
 * accepts null elements of any type.
 */
data class PageItem(
    val id: String,
    val workType: String,
    val dataType: String,
    val name: String,
    val backgroundColor:Color,
    val backgroundMusicUrl:String,
    val bgImage:String,
    val fullAvatar:String,

    val avatar: String,
    val introduction: String,
    val openingRemarks: String,
    val lastMsgContent: String,
    val authorName: String,
    val authorAvatar: String,
    val type: String,
    val roles: List<Any?>,
    val like: Int,
    val isLike: Boolean,
    val comment: Int,
    val dialogueContentItems: List<DialogueContentUiState>,
    val modeId: String,
    val sessionId: String,
    val showIntroduce :Boolean,
    val showComment :Boolean,
    val showUpdate :Boolean,
    val openingRemarksVoiceUrl:String,
    val characterToneId: String,
    val parentId: String = "",
    val canRegenerate: Boolean = true,
) {
    /**
     * Forwards to the primary constructor with bgImage and authorAvatar set to empty strings and
     * showComment set to false, leaving parentId and canRegenerate at their defaults; dataType
     * defaults to "work" and isLike to false.
     */
    constructor(
        id: String,
        workType: String,
        dataType: String = "work",
        name: String,
        backgroundColor:Color,
        backgroundMusicUrl:String,
        fullAvatar:String,
        avatar: String,
        introduction: String,
        openingRemarks: String,
        lastMsgContent: String,
        authorName: String,
        type: String,
        roles: List<Any?>,
        like: Int ,
        isLike: Boolean = false,
        comment: Int,
        dialogueContentItems: List<DialogueContentUiState>,
        modeId: String,
        sessionId: String,
        showIntroduce :Boolean,
        showUpdate :Boolean,
        openingRemarksVoiceUrl:String,
        characterToneId: String,
    ) : this(id, workType,dataType, name,  backgroundColor,backgroundMusicUrl, "",fullAvatar,avatar,introduction,openingRemarks, lastMsgContent,
        authorName,  "", type, roles, like, isLike, comment, dialogueContentItems, modeId, sessionId,
        showIntroduce,false,showUpdate, openingRemarksVoiceUrl,characterToneId)
}
