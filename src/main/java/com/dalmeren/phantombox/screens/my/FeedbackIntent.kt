package com.dalmeren.phantombox.screens.my

/** What the feedback screen hands its view model: the picture viewer's "deleteUrl" on return. */
sealed interface FeedbackIntent {
    data class OnReturnWithDeleteUrl(val url: String) : FeedbackIntent
}
