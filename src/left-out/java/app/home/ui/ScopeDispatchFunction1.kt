/*
 * Builds a single-argument function whose behavior depends on arity: with 0 it adds one list item
 * to a LazyListScope, and with any other value it forwards its inputs to a channel helper. In the
 * list item, a header row shows an icon column and a title, and the body text sits below it. The
 * constructor fields mean different things per branch. With 0, data and target are the body and
 * title strings. Otherwise they are a LongRef and a WritableByteChannel, and value is passed along
 * in both branches. If arity does not match the types actually stored, invoke fails with a
 * ClassCastException.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.AppResources
import io.ktor.utils.io.ByteReadChannelOperations_jvmKt
import org.jetbrains.compose.resources.painterResource
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref
import app.tracking.AppFonts

/**
 * All four fields are fixed at construction, so one instance always takes the same branch of
 * invoke.
 */
internal class ScopeDispatchFunction1(
    private val value : Long,
    private val data : Serializable,
    private val target : Any,
    private val arity: Int
): Function1<Any , Any > {
    /**
     * Only 0 selects the list item; every other arity, negative ones included, goes to the else
     * branch and casts p1 to ByteBuffer.
     */
    override fun invoke(p1: Any): Any = when(arity){

        0 -> {
            // data holds the body text and target holds the title, which is the reverse of their
            // order in the constructor.
            val content = data as String
            val title = target as String
            (p1 as LazyListScope).apply {
                item {
                    // The returned modifier gets another 10dp of inner padding and then becomes
                    // the outer Column's modifier; that Column puts 8dp between the header row and
                    // the body.
                    androidx.navigation.e_2.f(
                        16,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 19.dp, vertical = 0.dp),
                        value
                    )
                        .padding(horizontal = 10.dp, vertical = 10.dp) // 整体内边距
                        .let { f ->
                            Column(
                                modifier = f,
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.Start
                            ) { // 标题行
                                // Top alignment keeps the icon level with the first line of the
                                // title when the title wraps.
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Column(
                                        modifier = Modifier,
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        androidx.navigation.e_2.w(3, Modifier)
                                        // The icon is fixed at 14dp, whatever the text size.
                                        Image(
                                            modifier = Modifier.size(14.dp),
                                            painter = painterResource(AppResources.ImageResources.introduceIcon),
                                            contentDescription = "介绍"
                                        )
                                    }

                                    // The title is white 14sp regular text; it has no line height
                                    // set, unlike the body below.
                                    Text(
                                        text = title,
                                        style = TextStyle(
                                            color = Color(0XFFFFFFFF),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight(400),
                                            fontFamily = AppFonts.alibabaPuHuiTi,
                                        )
                                    )
                                }
                                // The body spans the card width below the header row, and its 22sp
                                // line height spaces wrapped lines further apart than the title's.
                                Text(
                                    text = content,
                                    style = TextStyle(
                                        color = Color(0XFFFFFFFF),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = AppFonts.alibabaPuHuiTi,
                                        lineHeight = 22.sp
                                    )
                                )

                            }
                        }

                }
            }
            // Returning Unit satisfies the Any return type; the item itself is only added to the
            // scope.
            Unit
        }
        else -> ByteReadChannelOperations_jvmKt.a(value, data as Ref.LongRef, target as WritableByteChannel, p1 as ByteBuffer)

    }
}
