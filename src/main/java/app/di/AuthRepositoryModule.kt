/*
 * Registers one AuthRepository singleton whose three constructor arguments Koin resolves by type.
 */
package app.di

import app.repository.AuthRepository
import org.koin.dsl.module

object AuthRepositoryModule {
    val module = module {
        single { AuthRepository(get(), get(), get()) }
    }
}
