/*
 * Renders a title marked with a red asterisk and, under it, a rounded panel of wrapping tag chips
 * that the caller selects from. The selector keeps no selection state of its own. Each chip's look
 * comes from whether the caller's selectedTags contains that tag. A tap only reports the tag
 * through onTagSelectionChanged, so a highlight changes only once the caller passes an updated
 * list back in. CharacterTypeTagItem draws one chip and picks all of its colours from a single
 * isSelected flag.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts as AppFontFamilies
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel
import org.jetbrains.compose.resources.DrawableResource

/**
 * A null selectedTags is treated like an empty list, so every chip is drawn unselected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CharacterTypeSelector(
    titleName: String,
    titleIcon: DrawableResource?,
    tags: List<CreateRoleLabel>,
    selectedTags: List<CreateRoleLabel>?,
    selectionConfig: CharacterType?,
    onTagSelectionChanged: (CreateRoleLabel) -> Unit,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.White,
    titleFontWeight: FontWeight = FontWeight.W500,
    titleFontSize: Int = 16,
    selectedBackgroundColor: Color = Color(0xFFAB64FF),
    unselectedBackgroundColor: Color = Color(0xFF212033),
    selectedTextColor: Color = Color.White,
    unselectedTextColor: Color = Color.White,
    selectedBorderColor: Color = Color(0xFFAB64FF),
    unselectedBorderColor: Color = Color(0xFF36354F),
    tagFontSize: Int = 14
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = titleName,
                style = TextStyle(
                    color = titleColor,
                    fontSize = titleFontSize.sp,
                    fontWeight = titleFontWeight,
                    fontFamily = AppFontFamilies.alibabaPuHuiTi
                )
            )
            // The asterisk's style ignores the title parameters, so changing titleColor or
            // titleFontSize leaves it red, bold and 16sp.
            Text(
                text = "*",
                style = TextStyle(
                    color = Color(0xFFF55762),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamilies.alibabaPuHuiTi
                )
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
        // The panel colour is fixed and matches the default unselectedBackgroundColor, so with
        // defaults an unselected chip stands out from the panel only by its 1dp border.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Color(0xFF212033), RoundedCornerShape(12.dp))
                .padding(horizontal = 10.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Chips run left to right and wrap to a new line when the next one doesn't fit, with
            // 8dp between chips and 7dp between lines.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(7.dp),
            ) {
                // Selection is tested with contains, so it relies on CreateRoleLabel equality. For
                // example, with tags A, B and C and selectedTags [B], only B is highlighted. A tag
                // listed twice gives two chips that highlight together. Whether a tap adds or
                // removes the tag is decided by the caller.
                tags.forEach { tag ->
                    CharacterTypeTagItem(
                        label = tag,
                        isSelected = selectedTags?.contains(tag) == true,
                        onClick = { onTagSelectionChanged(tag) },
                        selectedBackground = selectedBackgroundColor,
                        unselectedBackground = unselectedBackgroundColor,
                        selectedTextColor = selectedTextColor,
                        unselectedTextColor = unselectedTextColor,
                        selectedBorderColor = selectedBorderColor,
                        unselectedBorderColor = unselectedBorderColor
                    )
                }
            }
        }
    }
}

@Composable
fun CharacterTypeTagItem(
    label: CreateRoleLabel,
    isSelected: Boolean,
    onClick: () -> Unit,
    selectedBackground: Color,
    unselectedBackground: Color,
    selectedTextColor: Color,
    unselectedTextColor: Color,
    selectedBorderColor: Color,
    unselectedBorderColor: Color
) {
    val backgroundColor = if (isSelected) selectedBackground else unselectedBackground
    val textColor = if (isSelected) selectedTextColor else unselectedTextColor
    val borderColor = if (isSelected) selectedBorderColor else unselectedBorderColor

    // A transparent border colour means no border at all
    val borderWidth = if (borderColor != Color.Transparent) 1.dp else 0.dp
    // Background and border come before padding, so the padding sits inside the rounded outline.
    // Clickable also comes before padding, so a tap anywhere on the chip, padding included, fires
    // onClick.
    Box(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .border(borderWidth, borderColor, shape = RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(
                horizontal = 12.dp,
                vertical = 6.dp,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The label is held to one line with an ellipsis, so a name wider than the row is cut
        // short rather than wrapping inside the chip.
        Text(
            text = label.name,
            style = TextStyle(
                color = textColor,
                fontSize = 14.sp,
                fontFamily = AppFontFamilies.alibabaPuHuiTi
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
