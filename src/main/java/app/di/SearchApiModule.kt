/*
 * Registers two singletons, PersonalTonePageFetcher and SearchRepository, each taking one argument
 * resolved by type.
 */
package app.di

import app.repository.SearchRepository
import app.rpc.PersonalTonePageFetcher
import org.koin.dsl.module

object SearchApiModule {
    val module = module {
        single { PersonalTonePageFetcher(get()) }
        single { SearchRepository(get()) }
    }
}
