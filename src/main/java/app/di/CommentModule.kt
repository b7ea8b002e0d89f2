/*
 * Builds a Koin module from ModuleDeclarations(8); index 8 in ViewModelDefinition creates
 * CommentViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object CommentModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(8)) }
