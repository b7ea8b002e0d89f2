package app.ui.my

/**
 * The exit that ConfirmDialogContent3 hands to its onDismiss: Back from the close icon,
 * ResetPassword from the cancel button.
 */
sealed class NavigationAction2 {
    object Back : NavigationAction2()

    class ResetPassword : NavigationAction2()
}
