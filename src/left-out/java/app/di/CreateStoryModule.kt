package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 10 is the same index as the CreateStoryViewModel branch in ViewModelDefinition.
 */
val createStoryModule: Module = module(moduleDeclaration = b_2(10))
