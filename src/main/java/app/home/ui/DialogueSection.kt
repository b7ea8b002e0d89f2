package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/**
 * The character's side of a page (LeftContent): name, then either the first message (an empty
 * chat) or the latest message in a bubble with its overlay content (the think button).
 */
@Composable
fun DialogueSection(
    navController: NavController,
    situation: String,
    scheduleText: String,
    showFirstMessage: Boolean,
    modifier: Modifier,
    selectable: Boolean,
    isDetail: Boolean,
    hasPendingMessages: Boolean,
    messageIndex: Int,
    messageCount: Int,
    scheduleIcon: String,
    showName: Boolean,
    characterName: String,
    displayDate: String,
    currentLocation: String,
    characterObj: String,
    scrollState: ScrollState,
    onLongClick: (() -> Unit)?,
    firstMessage: @Composable () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (showName) {
            Text(text = characterName, style = TextStyle(color = Color.White, fontSize = 14.sp))
        }
        Box(
            modifier = Modifier
                .background(Color(0xE61F1F1F), RoundedCornerShape(12.dp))
                .padding(12.dp)
        ) {
            if (showFirstMessage) {
                firstMessage()
            } else {
                Text(text = currentLocation, style = TextStyle(color = Color.White, fontSize = 15.sp, lineHeight = 22.sp))
            }
            content()
        }
    }
}
