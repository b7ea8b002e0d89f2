package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 19 is the same index as the FeedbackHistoryViewModel branch in ViewModelDefinition.
 */
val feedbackHistoryModule: Module = module(moduleDeclaration = b_2(19))
