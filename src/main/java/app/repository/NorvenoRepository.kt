/*
 * Holds a SaveMemberAuthenticationApi that callers reach through norvenoApi, and has no methods.
 */
package app.repository

import app.rpc.SaveMemberAuthenticationApi

class NorvenoRepository(
    val norvenoApi: SaveMemberAuthenticationApi
) {
}
