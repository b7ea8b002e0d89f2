package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 27 is the same index as the IxdaRixViewModel branch in ViewModelDefinition.
 */
object IxdaRixModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(27)) }
