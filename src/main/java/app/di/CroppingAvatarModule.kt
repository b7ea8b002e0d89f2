/*
 * Builds a Koin module from ModuleDeclarations(11); index 11 in ViewModelDefinition creates
 * CroppingAvatarViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object CroppingAvatarModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(11)) }
