/*
 * Declares a BatteryRepository singleton whose storage and myBatteryApi arguments Koin resolves by
 * type.
 */
package app.di

import app.repository.BatteryRepository
import org.koin.dsl.module

object RoleServiceModule {
    val module = module {
        single {
            BatteryRepository(
                storage = get(),
                myBatteryApi = get(),
            )
        }
    }
}
