/*
 * A navigation options lambda that does nothing, leaving the builder untouched.
 */
package app.ui.components

import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.functions.Function1

object NoOpNavOptionsBuilder : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) = Unit
}
