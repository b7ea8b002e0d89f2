/*
 * Models a named tag where tagId defaults to null, so JSON without an "id" key still decodes, but
 * name is required.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagInfo(
    @SerialName("id")
    val tagId:String?=null,
    @SerialName("name")
    val name:String
){
    override fun toString(): String {
        return "TagInfo(id=$tagId, name=$name)"
    }
}
