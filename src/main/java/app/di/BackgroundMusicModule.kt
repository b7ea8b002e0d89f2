/*
 * Builds a Koin module from ModuleDeclarations(6); index 6 in ViewModelDefinition creates
 * BackgroundMusicViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object BackgroundMusicModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(6)) }
