/*
 * Builds a Koin module from ModuleDeclarations(9); index 9 in ViewModelDefinition creates
 * CreateRoleViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object CreateRoleModule2 { val module: Module = module(moduleDeclaration = ModuleDeclarations(9)) }
