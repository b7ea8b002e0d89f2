package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 15 is the same index as the DiscoverViewModel branch in ViewModelDefinition.
 */
val discoverModule: Module = module(moduleDeclaration = b_2(15))
