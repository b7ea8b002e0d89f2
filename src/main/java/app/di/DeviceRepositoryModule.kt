/*
 * Registers one MembershipRepository singleton, its single argument resolved by type.
 */
package app.di

import app.repository.MembershipRepository
import org.koin.dsl.module

object DeviceRepositoryModule {
    val module = module {
        single { MembershipRepository(get()) }
    }
}
