/*
 * Registers a singleton AgentApiClient in Koin, built over the container's TtsApiClient.
 */
package app.di

import network.TtsApiClient
import org.koin.core.module.Module
import org.koin.dsl.module
import app.rpc.AgentApiClient

object DataSourceModule {
  @JvmField
  val module: Module = module {
    single<AgentApiClient> { AgentApiClient(service = get<TtsApiClient>()) }
  }
}
