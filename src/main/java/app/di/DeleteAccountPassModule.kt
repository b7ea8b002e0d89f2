/*
 * Builds a Koin module from ModuleDeclarations(14); index 14 in ViewModelDefinition creates
 * DeleteAccountPassViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object DeleteAccountPassModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(14)) }
