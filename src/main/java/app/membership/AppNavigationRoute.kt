package app.membership

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four bottom tabs of the main screen, the routes of the tab graph (ScreenLambda). Serialized
 * under the name of the tree's BottomNavigation, as DeferredProvider's serializer names it.
 */
@Serializable
@SerialName("com.dalmeren.phantombox.shared.BottomNavigation")
enum class AppNavigationRoute { HOME, DISCOVER, MESSAGES, MY }
