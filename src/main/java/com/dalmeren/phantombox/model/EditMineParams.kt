/*
 * Profile-edit request body for kotlinx.serialization; likePreferencesList has no default, so it
 * must be present when decoding.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class EditMineParams(
    val id: String = "",
    val name: String = "",
    val sex: String = "",
    val phone: String = "",
    val introduction: String = "",
    val headImg: HeadImg = HeadImg(),
    val likePreferencesList: MutableList<InterestPreference>
) {
    /**
     * Builds the request without a phone, passing an empty phone and the ArrayList as the
     * MutableList.
     */
    constructor(
        id: String,
        name: String,
        sex: String,
        introduction: String,
        headImg: HeadImg,
        likePreferencesList: ArrayList<InterestPreference>
    ) : this(id, name, sex, "", introduction, headImg, likePreferencesList)
}
