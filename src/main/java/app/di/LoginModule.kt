/*
 * Builds a Koin module from ModuleDeclarations(24); index 24 in ViewModelDefinition creates
 * LoginViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object LoginModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(24)) }
