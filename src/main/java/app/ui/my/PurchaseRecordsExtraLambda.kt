package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Applies the caller's paddingValues so the list clears the surrounding bars; the items come from
 * BillingLambdas(6).
 */
@Composable
fun PurchaseRecordsExtraLambda(paddingValues : PaddingValues){
    // The main vertical container
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The LazyColumn presents the list items vertically
        LazyColumn(
            // The modifier defines its position and size within the parent Column
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp), // Horizontal padding around the list

            // Adds a consistent vertical spacing between each item
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = { BillingLambdas(6)(this) }
        )
    }

}
