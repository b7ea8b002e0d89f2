/*
 * Builds a Koin module from ModuleDeclarations(20); index 20 in ViewModelDefinition creates
 * FeedbackViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FeedbackModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(20)) }
