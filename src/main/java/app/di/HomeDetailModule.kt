/*
 * Builds a Koin module from ModuleDeclarations(22); index 22 in ViewModelDefinition creates
 * HomeDetailViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object HomeDetailModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(22)) }
