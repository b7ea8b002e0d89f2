package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 9 is the same index as the CreateRoleViewModel branch in ViewModelDefinition.
 */
val createRoleModule2: Module = module(moduleDeclaration = b_2(9))
