/*
 * Serializable plan with name and prices kept as strings; isHot becomes false when the input omits
 * it.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipPlan(
    val name: String,
    val price: String,
    val oldPrice: String, val isHot: Boolean = false
)
