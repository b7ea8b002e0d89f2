package app.di

import app.repository.EmptyHolder
import org.koin.dsl.module

object CreateRoleModule {
    val module = module {
        // One shared EmptyHolder, found by its own type.
        single { EmptyHolder() }
    }
}
