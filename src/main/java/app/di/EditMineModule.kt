/*
 * Builds a Koin module from ModuleDeclarations(17); index 17 in ViewModelDefinition creates
 * EditMineViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object EditMineModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(17)) }
