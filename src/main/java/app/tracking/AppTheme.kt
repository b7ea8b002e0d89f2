package app.tracking

/** The outer holder that the screens reach the app's fonts and the image cache through. */
object AppTheme {
    val AppFonts = app.tracking.AppFonts
    val AppFontFamilies = app.tracking.AppFonts
    val Base64Cache = app.tracking.Base64Cache
}
