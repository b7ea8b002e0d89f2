/*
 * Builds a Koin module from ModuleDeclarations(16); index 16 in ViewModelDefinition creates
 * DraftsViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object DraftsModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(16)) }
