package app.upload

import androidx.compose.ui.graphics.painter.Painter

/** One benefit of the membership page (ScreenLambdas2.membershipRights): its icon, title and the line under it. */
data class FeatureItem(val painter: Painter, val title: String, val subtitle: String)
