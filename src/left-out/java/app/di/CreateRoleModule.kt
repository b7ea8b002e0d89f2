package app.di

import app.repository.EmptyHolder
import org.koin.dsl.module

object CreateRoleModule {
    val module = module {
        // The cast makes Any the registered type, so this is found through Any, not EmptyHolder.
        single { EmptyHolder(get()) as Any }
    }
}
