/*
 * Builds a Koin module from ModuleDeclarations(23); index 23 in ViewModelDefinition creates
 * HomeViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object HomeModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(23)) }
