/*
 * Registers one SearchRoleDataSource singleton, its argument resolved by type, as a typed Module.
 */
package app.di

import app.repository.SearchRoleDataSource
import org.koin.core.module.Module
import org.koin.dsl.module

object SearchRoleModule {
    val module: Module = module {
        single { SearchRoleDataSource(get()) }
    }
}
