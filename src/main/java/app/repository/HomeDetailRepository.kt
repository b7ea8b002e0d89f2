/*
 * Holds a HomeDetailApi and an AppPreferences store as public properties, with no methods.
 */
package app.repository

import app.membership.AppPreferences
import app.rpc.HomeDetailApi

class HomeDetailRepository (val homeDetailApi: HomeDetailApi, val  storage: AppPreferences) {

}
