/*
 * Builds a Koin module from ModuleDeclarations(13); index 13 in ViewModelDefinition creates
 * DeleteAccountViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object DeleteAccountModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(13)) }
