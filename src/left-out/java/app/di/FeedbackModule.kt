package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 20 is the same index as the FeedbackViewModel branch in ViewModelDefinition.
 */
val feedbackModule: Module = module(moduleDeclaration = b_2(20))
