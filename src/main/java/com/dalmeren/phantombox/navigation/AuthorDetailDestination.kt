/*
 * Serializable value pairing a bar height with a member id, which defaults to empty.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AuthorDetailDestination(
    val bottomNavigationBarHeight: Int,
    val memberId: String = ""
) {
    /**
     * The constructor taking only a member id sets the height to 0.
     */
    constructor(memberId: String) : this(
        bottomNavigationBarHeight =  0,
        memberId = memberId
    )
}
