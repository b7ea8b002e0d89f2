/*
 * Builds a Koin module from ModuleDeclarations(10); index 10 in ViewModelDefinition creates
 * CreateStoryViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object CreateStoryModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(10)) }
