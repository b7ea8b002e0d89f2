package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Built once when this top-level property is first initialised.
 */
val FirstModules: Module = module(moduleDeclaration = b_2(5))
