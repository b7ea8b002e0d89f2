package app.ui.my

/** What the edit-profile screen hands its view model (EditMineViewModel.handleEvent). */
sealed interface EditMineEvent {
    /** Send the edited profile (name, sex, introduction, avatar, chosen preferences) to the server. */
    data object Save : EditMineEvent
}
