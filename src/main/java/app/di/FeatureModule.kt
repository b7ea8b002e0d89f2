/*
 * Registers HomeRepository as a Koin singleton, wiring in the AgentApiClient and AppPreferences
 * resolved from the same container.
 */
package app.di

import app.membership.AppPreferences
import org.koin.core.module.Module
import org.koin.dsl.module
import app.repository.HomeRepository
import app.rpc.AgentApiClient

object FeatureModule {
  @JvmField
  val module: Module = module {
    single<HomeRepository> { HomeRepository(homeApi = get<AgentApiClient>(), storage = get<AppPreferences>()) }
  }
}
