/*
 * Returns a different small result for each branch: sheet-expanded checks, fade transitions for
 * animated content, empty handlers for strings or text layouts, drag-start log lines, a
 * disposable, and navigation options that pop the back stack. Each branch casts p0 to the type it
 * expects, so another type, or null, makes it throw. Branches 21, 23 and 24 create new instances
 * with branches 22, 25 and 26 to configure popUpTo.
 */
package app.home.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.homedetail.NoOpDisposable
import kotlin.reflect.KClass
import org.koin.ext.getFullName

// Several small UI callbacks in one class; [branch] selects which one runs.
internal class UiCallbackLambda(
    private val branch: Int,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any = when(branch) {
        // Branches 0, 9, 10, 12, 15 and 27 return true only when the given SheetValue is Expanded.
        0 -> (p0 as SheetValue) == SheetValue.Expanded
        // These empty handlers still throw on a wrong argument type because of the cast, and
        // otherwise return Unit.
        1 -> (p0 as String).let { }
        2 -> {
            (p0 as AnimatedContentTransitionScope<*>).let {
                // Branches 2 and 3 cross-fade over 300 ms with FastOutSlowInEasing; branches 11
                // and 16 use 300 ms with the default easing, and branch 14 uses 200 ms.
                fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 0, easing = FastOutSlowInEasing)) togetherWith fadeOut(animationSpec = tween(durationMillis = 300, delayMillis = 0, easing = FastOutSlowInEasing))
            }
        }
        3 -> {
            (p0 as AnimatedContentTransitionScope<*>).let {
                fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 0, easing = FastOutSlowInEasing)) togetherWith fadeOut(animationSpec = tween(durationMillis = 300, delayMillis = 0, easing = FastOutSlowInEasing))
            }
        }
        4 -> (p0 as String).let { }
        5 -> (p0 as String).let { }
        6 -> (p0 as String).let { }
        7 -> (p0 as TextLayoutResult).let { }
        // Returns the class's full name through Koin's getFullName extension.
        8 -> (p0 as KClass<*>).getFullName()
        9 -> (p0 as SheetValue) == SheetValue.Expanded
        10 -> (p0 as SheetValue) == SheetValue.Expanded

        11 -> {
            (p0 as AnimatedContentTransitionScope<*>).let {
                fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 0)) togetherWith fadeOut(animationSpec = tween(durationMillis = 300, delayMillis = 0))
            }
        }
        12 -> (p0 as SheetValue) == SheetValue.Expanded
        13 -> {
            (p0 as DisposableEffectScope).let {
                // Returns a NoOpDisposable as the result for the effect scope.
                NoOpDisposable()
            }
        }
        14 -> {
            (p0 as AnimatedContentTransitionScope<*>).let {
                fadeIn(animationSpec = tween(durationMillis = 200, delayMillis = 0)) togetherWith fadeOut(animationSpec = tween(durationMillis = 200, delayMillis = 0))
            }
        }
        15 -> (p0 as SheetValue) == SheetValue.Expanded

        16 -> {
            (p0 as AnimatedContentTransitionScope<*>).let {
                fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 0)) togetherWith fadeOut(animationSpec = tween(durationMillis = 300, delayMillis = 0))
            }
        }
        17 -> (p0 as Offset).let {
            // Branches 17 to 19 ignore the offset and log the same text on drag start; branch 28
            // logs a slightly different text.
            println("内容区域开始拖拽")
        }
        18 -> (p0 as Offset).let {
            println("内容区域开始拖拽")
        }
        19 -> (p0 as Offset).let {
            println("内容区域开始拖拽")
        }
        // Branch 20 does no cast, so it accepts any argument, including null, and returns Unit.
        20 -> Unit
        21 -> (p0 as NavOptionsBuilder).let {
            // popUpTo destination 0 with inclusive set also removes that destination; the cast to
            // a receiver lambda works because such a lambda is a Function1 at runtime.
            it.popUpTo(0, UiCallbackLambda(22) as PopUpToBuilder.() -> Unit)
        }
        22 -> (p0 as PopUpToBuilder).let {
            it.inclusive = true
        }
        23 -> (p0 as NavOptionsBuilder).let {
            it.popUpTo(0, UiCallbackLambda(25) as PopUpToBuilder.() -> Unit)
        }
        24 -> (p0 as NavOptionsBuilder).let {
            it.popUpTo(0, UiCallbackLambda(26) as PopUpToBuilder.() -> Unit)
        }
        25 -> (p0 as PopUpToBuilder).let {
            it.inclusive = true
        }
        26 -> (p0 as PopUpToBuilder).let {
            it.inclusive = true
        }
        27 -> (p0 as SheetValue) == SheetValue.Expanded
        28 -> (p0 as Offset).let {
            println("内容区域开始拖拽1")
        }
        else -> (p0 as String).let { }
    }

}
