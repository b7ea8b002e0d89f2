/*
 * Carries one serializable page of user tone items, with a next-page flag and total count.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class FindUserToneSquarePageResult(
    val hasNext: Boolean,//是否有下一页
    val list: List<UserToneItem>,//内容列表
    val total: Int,//查询内容总数
) {
    /**
     * Marks a bare list as the last page, with total 0 rather than the list size.
     */
    constructor(list: List<UserToneItem>) : this(false, list, 0)
}
