/*
 * Registers one IxdaRixRepository singleton, passing its ixdaRixApi argument by name from the
 * container.
 */
package app.di

import app.repository.IxdaRixRepository
import org.koin.dsl.module

object FeatureRepositoryModule {
    val module = module {
        single {
            IxdaRixRepository(
                ixdaRixApi = get(),
            )
        }
    }
}
