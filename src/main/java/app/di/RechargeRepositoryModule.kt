/*
 * Registers one BoxRepository singleton, with storage and myApi each looked up from the container
 * by type.
 */
package app.di

import app.repository.BoxRepository
import org.koin.dsl.module

object RechargeRepositoryModule {
    val module = module {
        single {
            BoxRepository(
                storage = get(),
                myApi = get(),
            )
        }
    }
}
