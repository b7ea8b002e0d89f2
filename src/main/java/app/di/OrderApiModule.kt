/*
 * Registers one RoleCreateRepository singleton, its single argument resolved by type.
 */
package app.di

import app.repository.RoleCreateRepository
import org.koin.dsl.module

object OrderApiModule {
    val module = module {
        single { RoleCreateRepository(get()) }
    }
}
