package app.ui.my

/** What the teen-mode password page sends to TeenPasswordViewModel.handleIntent. */
sealed interface TeenPasswordIntent {
    /** type is the route's: "changePassword" to change it, anything else to set it or switch the mode. */
    data class Init(val type: String) : TeenPasswordIntent
}
