/*
 * Forwards an Android Drawable's callbacks into a painter's Compose state and onto a main-thread
 * Handler. mode 0 treats the painter as a CharacterReleaseCallback and uses ButtonIcons helpers;
 * any other mode treats it as a SizeAnimationHolder and uses AnimationHandlers. The painter must
 * implement the type its mode expects, or the cast throws ClassCastException.
 */
package app.painter

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.painter.Painter
import app.drawable.AnimationHandlers
import app.drawable.SizeAnimationHolder

/**
 * 供 Painter 使用的 Drawable.Callback。
 * 当Drawable的状态发生变化时，这些回调会被调用，从而触发UI更新、动画调度和取消等操作。
 */
class PainterDrawableCallback(painter: Painter, mode: Int) : Drawable.Callback {
    val painter = painter;
    val mode=mode;
    /**
     * The who argument is ignored; bumping the tick forces a recomposition, and the size is
     * re-read from the painter's own drawable.
     */
    override fun invalidateDrawable(who: Drawable) {
        when(mode){
            0-> (painter as CharacterReleaseCallback).apply {
                invalidateTick.intValue++
                drawableSize.value = ButtonIcons.intrinsicSizeOf(drawable)
            }

            else->(painter as SizeAnimationHolder).apply {

                invalidateTick.value++
                drawableSize.value =  AnimationHandlers.intrinsicSizeOf(drawable)
            }
        }
    }

    /**
     * Drawable.Callback passes when in uptime milliseconds, the same time base Handler.postAtTime
     * expects.
     */
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when(mode){
            0->ButtonIcons.mainHandler.value.postAtTime(what, `when`)
            else-> AnimationHandlers.mainHandler.value.postAtTime(what, `when`)
        }
    }

    /**
     * removeCallbacks drops every pending post of this runnable on the chosen handler.
     */
    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
       when(mode){
           0 ->ButtonIcons.mainHandler.value.removeCallbacks(what)
           else-> AnimationHandlers.mainHandler.value.removeCallbacks(what)
       }
    }
}
