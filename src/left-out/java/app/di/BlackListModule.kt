package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 7 is the same index as the BlackListViewModel branch in ViewModelDefinition.
 */
val blackListModule: Module = module(moduleDeclaration = b_2(7))
