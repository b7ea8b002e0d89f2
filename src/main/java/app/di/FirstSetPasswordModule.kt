/*
 * Builds a Koin module from ModuleDeclarations(25); index 25 in ViewModelDefinition creates
 * FirstSetPasswordViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FirstSetPasswordModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(25)) }
