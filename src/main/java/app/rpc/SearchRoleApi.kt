package app.rpc

import network.TtsApiClient

/**
 * Constructed by the Koin definitions; no caller uses a member of it yet.
 */
class SearchRoleApi(val service: TtsApiClient)
