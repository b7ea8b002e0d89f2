/*
 * Registers one BatteryRepository singleton built from a storage and a myBatteryApi that the
 * container supplies, passed by name.
 */
package app.di

import app.repository.BatteryRepository
import org.koin.dsl.module

object RoleCacheModule {
    val module = module {
        single {
            BatteryRepository(
                storage = get(),
                myBatteryApi = get(),
            )
        }
    }
}
