package app.network

/**
 * The values a response header holds, as the header formatters in ClientConfigLambda.kt read them:
 * the first value and, where the header repeats, the second.
 */
data class HeaderValues(
    val primaryValue: String?,
    val secondaryValue: String?
)
