/*
 * Registers HomeDetailRepository as a Koin singleton; resolving it needs both HomeDetailApi and
 * AppPreferences to be bound in the same container.
 */
package app.di

import app.membership.AppPreferences
import org.koin.core.module.Module
import org.koin.dsl.module
import app.repository.HomeDetailRepository
import app.rpc.HomeDetailApi

object PlayerDataModule {
  @JvmField
  val module: Module = module {
    single<HomeDetailRepository> { HomeDetailRepository(homeDetailApi = get<HomeDetailApi>(), storage = get<AppPreferences>()) }
  }
}
