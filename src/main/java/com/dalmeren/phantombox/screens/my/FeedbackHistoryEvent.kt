package com.dalmeren.phantombox.screens.my

/** The one-off events the feedback history screen listens for (support, settings, back). */
sealed interface FeedbackHistoryEvent {
    data object NavigateToSupport : FeedbackHistoryEvent
    data object NavigateToSetting : FeedbackHistoryEvent
    data object NavigateBack : FeedbackHistoryEvent
}
