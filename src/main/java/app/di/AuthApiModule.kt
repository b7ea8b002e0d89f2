/*
 * Registers one Koin singleton of AuthApi, its argument resolved by type.
 */
package app.di

import app.rpc.AuthApi
import org.koin.dsl.module

object AuthApiModule {
    val module = module {
        single { AuthApi(get()) }
    }
}
