/*
 * Holds a SearchJsonRpcApi as a public property and defines no methods.
 */
package app.repository

import app.rpc.SearchJsonRpcApi

class HomeSearchRepository(val homeSearchApi: SearchJsonRpcApi) {

}
