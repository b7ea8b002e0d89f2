/*
 * Defines a Koin module with no definitions, so loading it adds nothing.
 */
package app.di

import org.koin.dsl.module

object ServiceCoreModule {
    val module = module {
    }
}
