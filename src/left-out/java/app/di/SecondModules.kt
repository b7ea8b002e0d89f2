package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Built once at initialisation, so every read returns the same Module.
 */
val SecondModules: Module = module(moduleDeclaration = ModuleDefinitions(20))
