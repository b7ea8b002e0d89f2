/*
 * Builds a Koin module from ModuleDeclarations(18); index 18 in ViewModelDefinition creates
 * FansViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FansModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(18)) }
