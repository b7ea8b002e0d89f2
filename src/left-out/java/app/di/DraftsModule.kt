package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 16 is the same index as the DraftsViewModel branch in ViewModelDefinition.
 */
val draftsModule: Module = module(moduleDeclaration = b_2(16))
