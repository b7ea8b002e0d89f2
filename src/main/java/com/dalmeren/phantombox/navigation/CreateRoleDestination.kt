/*
 * Serializable navigation destination holding an optional source, id and page name, with page
 * defaulting to "create".
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
data class CreateRoleDestination(
    val source: String? = null,
    val id: String? = null,
    val page: String? = "create"
) {
    /**
     * The no-argument form differs from the primary defaults: it sets source to "Create-Role-Add"
     * instead of null.
     */
    constructor() : this("Create-Role-Add", null, "create")
}
