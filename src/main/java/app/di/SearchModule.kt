/*
 * Registers HomeSearchRepository as a Koin singleton backed by SearchJsonRpcApi, which the
 * container must also provide.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import app.repository.HomeSearchRepository
import app.rpc.SearchJsonRpcApi

object SearchModule {
  @JvmField
  val module: Module = module {
    single<HomeSearchRepository> { HomeSearchRepository(homeSearchApi = get<SearchJsonRpcApi>()) }
  }
}
