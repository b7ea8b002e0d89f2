/*
 * Registers HomeDetailApi as a Koin singleton over TtsApiClient, the API that PlayerDataModule's
 * repository consumes.
 */
package app.di

import network.TtsApiClient
import org.koin.core.module.Module
import org.koin.dsl.module
import app.rpc.HomeDetailApi

object ResourceModule {
  @JvmField
  val module: Module = module {
    single<HomeDetailApi> { HomeDetailApi(service = get<TtsApiClient>()) }
  }
}
