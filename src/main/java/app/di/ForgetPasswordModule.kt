/*
 * Builds a Koin module from ModuleDeclarations(26); index 26 in ViewModelDefinition creates
 * ForgetPasswordViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object ForgetPasswordModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(26)) }
