package app.ui.components

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GeneratingDotsAnimationTest {
    @Test
    fun storyTitleButtonCountsItsDotsDownWhileGeneratingAndResetsWhenDone() = runBlocking {
        val animating = mutableStateOf(false)
        val label = mutableStateOf("")
        val loop = launch { generatingDotsAnimation(true, animating, label) }

        delay(100)
        assertTrue(animating.value)
        assertEquals("AI生成中...", label.value)
        delay(500)
        assertEquals("AI生成中..", label.value)

        // Generation ends: the flag clears, the label resets and the running loop stops at its
        // next check without writing the label again.
        generatingDotsAnimation(false, animating, label)
        loop.join()
        assertFalse(animating.value)
        assertEquals("AI生成", label.value)
    }
}
