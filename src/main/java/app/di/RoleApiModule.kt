/*
 * Registers one SearchRoleApi singleton, its argument resolved by type, in an explicitly typed
 * Module.
 */
package app.di

import app.rpc.SearchRoleApi
import org.koin.core.module.Module
import org.koin.dsl.module

object RoleApiModule {
    val module: Module = module {
        single { SearchRoleApi(get()) }
    }
}
