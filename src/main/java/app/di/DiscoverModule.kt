/*
 * Builds a Koin module from ModuleDeclarations(15); index 15 in ViewModelDefinition creates
 * DiscoverViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object DiscoverModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(15)) }
