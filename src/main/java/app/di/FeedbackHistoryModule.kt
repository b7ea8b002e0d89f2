/*
 * Builds a Koin module from ModuleDeclarations(19); index 19 in ViewModelDefinition creates
 * FeedbackHistoryViewModel.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FeedbackHistoryModule { val module: Module = module(moduleDeclaration = ModuleDeclarations(19)) }
