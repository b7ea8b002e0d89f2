package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 13 is the same index as the DeleteAccountViewModel branch in ViewModelDefinition.
 */
val deleteAccountModule: Module = module(moduleDeclaration = b_2(13))
