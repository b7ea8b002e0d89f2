/*
 * Holds a NotificationProvider as a public property and defines no methods.
 */
package app.repository

import app.rpc.NotificationProvider

class AttentionRepository2(val dataSource: NotificationProvider) {

}
