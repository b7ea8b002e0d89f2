package app.rpc

import app.comment.ui.SysInformItem

/**
 * A page of system notices for AttentionRepository2; NotificationGenerator generates them locally.
 */
interface NotificationProvider {
    suspend fun generateNotifications(startIndex: Int, count: Int): List<SysInformItem>
}
