package app.repository

import app.rpc.SearchRoleApi

/**
 * Constructed by the Koin definitions; no caller uses a member of it yet.
 */
class SearchRoleDataSource(val searchRoleApi: SearchRoleApi)
