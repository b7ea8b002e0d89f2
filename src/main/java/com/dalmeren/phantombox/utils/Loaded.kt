/*
 * A LoadState subclass that carries a single url value.
 */
package com.dalmeren.phantombox.utils

data class Loaded(
    val url: String
) : LoadState()
