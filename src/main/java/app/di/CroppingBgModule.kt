/*
 * Builds a Koin module from ModuleDeclarations(12); index 12 in ViewModelDefinition creates
 * CroppingBgViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object CroppingBgModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(12)) }
