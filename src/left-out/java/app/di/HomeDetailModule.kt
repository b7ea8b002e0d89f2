package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 22 is the same index as the HomeDetailViewModel branch in ViewModelDefinition.
 */
val homeDetailModule: Module = module(moduleDeclaration = ModuleDeclarations(22))
