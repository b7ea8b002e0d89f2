/*
 * Acts as an error callback for audio playback and prints the exception to standard output with a
 * message chosen by kind.
 */
package app.home

class AudioErrorLogger(private val kind: Int) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        // Kinds 3, 4, 11, 12 and unmatched kinds print only the message, which may be null. The
        // rest print the whole exception.
        when (kind) {
            0 -> println("播放开场语音出错：$p1")
            // Kind 1 drops the error silently.
            1 -> Unit
            2 -> println("播放开场语音出错：$p1")
            3 -> println("指定消息播放出错: ${p1.message}")
            4 -> println("Audio playback error: ${p1.message}")
            5 -> println("播放背景音乐出错：$p1")
            6 -> println("播放开场语音出错：$p1")
            7 -> println("播放背景音乐出错：$p1")
            8 -> println("播放开场语音出错：$p1")
            9 -> println("播放背景音乐出错：$p1")
            10 -> println("播放开场语音出错：$p1")
            11 -> println("Audio playback error: ${p1.message}")
            12 -> println("Audio playback error: ${p1.message}")
            else -> println("多模态消息 Audio playback error: ${p1.message}")
        }
    }
}
