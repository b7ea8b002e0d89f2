/*
 * Shows a full-width modal dialog that offers two response options stacked under a title and a
 * subtitle. Each option goes through ModeSelection, which wraps LeftDialogueContent around a
 * ModeSelectionContent button. Both options call the same onSelect, so the caller learns that a
 * choice was made but not which one. Back press and outside taps are turned off as ways to dismiss
 * the dialog, so onDismiss runs only when the dialog itself requests dismissal.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import app.tracking.AppFonts.appFontFamily

@Composable
fun SelectAgentResponseMode(
    navController: NavController,
    onSelect: () -> Unit,
    onDismiss: () -> Unit
) {
    // With usePlatformDefaultWidth false, the platform's default dialog width does not limit the
    // content, so the paddings below decide the side margins.
    Dialog(
        onDismissRequest = onDismiss,
        properties =
                DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                )
    ) {
        // Adds an 8dp side margin around the card and centres it in the dialog window.
        Box(modifier = Modifier.padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
            // Modifier order matters here: the first padding adds a further 8dp outside the
            // border, giving 16dp per side from the window edge. The 1.5dp white border and the
            // translucent black fill share the 20dp corner radius, and the last padding insets the
            // text 8dp from the sides and 20dp from top and bottom.
            Box(
                    modifier =
                                                    Modifier.padding(horizontal = 8.dp, vertical = 8.dp)
                                                            .fillMaxWidth()
                                            .border(1.5.dp, Color(0xFFFFFFFF), RoundedCornerShape(20.dp))
                                            .background(Color(0xFF000000).copy(alpha = 0.49f), RoundedCornerShape(20.dp))
                                    .padding(horizontal = 8.dp, vertical = 20.dp),
                    contentAlignment = Alignment.TopStart
            ) {
                // Stacks the title, the subtitle and the option list from the top, aligned to the
                // start edge.
                Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
                    // Heading text, drawn larger and bolder than the subtitle.
                    Text(
                            text = "请选择智能体的回复内容",
                            style =
                                    TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontSize = 18.sp,
                                            fontWeight = FontWeight(700),
                                            fontFamily = appFontFamily(),
                                            lineHeight = 22.sp,
                                    ),
                    )
                    // Subtitle at 12sp and normal weight, with the same 22sp line height as the
                    // title, so both lines use the same line pitch.
                    Text(
                            text = "智能体给出了不同风格的回复内容，请选择",
                            style =
                                    TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight(400),
                                            fontFamily = appFontFamily(),
                                            lineHeight = 22.sp,
                                    )
                    )
                    // Holds the options, leaving 8dp below the subtitle and a 20dp gap between
                    // consecutive options.
                    Column(
                        modifier = Modifier.padding(top=8.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.Start){
                        // Its description is the same sentence joined three times, which makes
                        // this option's text the longer of the two.
                        ModeSelection(navController,
                                      name = "方洲",
                                      modeName = "基础模式",
                                      description = "这里的时间流速不对劲，你们看 ——（这裂隙的能量波动和十年前那场浩劫太像了，难道……）"+
                                              "这里的时间流速不对劲，你们看 ——（这裂隙的能量波动和十年前那场浩劫太像了，难道……）"+
                                              "这里的时间流速不对劲，你们看 ——（这裂隙的能量波动和十年前那场浩劫太像了，难道……）",
                                      onClick = onSelect
                        )


                        // The second option passes the same onSelect callback as the first.
                        ModeSelection(navController,
                            name = "莱娅",
                            modeName = "细腻模式",
                            description = "这里的时间流速不对劲，你们看 ——（这裂隙的能量波动和十年前那场浩劫太像了，难道……）"+
                                    "间流速不对劲，你们看 ——（这裂隙的能量波动和十年前那场浩劫太像了，难道……",
                            onClick = onSelect
                        )
                    }
                }
            }
        }
    }
}

/**
 * Passes controller, name and description to LeftDialogueContent; modeName reaches only the inner
 * ModeSelectionContent.
 */
@Composable
fun ModeSelection(controller: NavController,
                  name:String,
                  modeName: String,
                  description: String,
                  onClick: () -> Unit){
    // Limits each option to 80% of the available width and adds 10dp above it, on top of the
    // spacing set by the parent column.
    LeftDialogueContent(controller,
        name,
        description,
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .padding(top = 10.dp),
        content = {
            ModeSelectionContent(modeName){
                // Calls onClick each time ModeSelectionContent invokes its trailing lambda.
                onClick()
            }
        }
    )
}
