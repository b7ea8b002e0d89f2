package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 8 is the same index as the CommentViewModel branch in ViewModelDefinition.
 */
val commentModule: Module = module(moduleDeclaration = b_2(8))
