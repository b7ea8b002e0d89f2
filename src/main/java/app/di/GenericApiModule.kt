/*
 * Registers one CreateRoleApi singleton, its single argument resolved by type.
 */
package app.di

import app.rpc.CreateRoleApi
import org.koin.dsl.module

object GenericApiModule {
    val module = module {
        single { CreateRoleApi(get()) }
    }
}
