/*
 * Builds a Koin module from ModuleDeclarations(7); index 7 in ViewModelDefinition creates
 * BlackListViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object BlackListModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(7)) }
