/*
 * Serializable pair of permission and package lists; both are required because neither has a
 * default.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipRechargeData(
    val permissions: List<MembershipPermission>,
    val packages: List<MembershipPackage>
)
