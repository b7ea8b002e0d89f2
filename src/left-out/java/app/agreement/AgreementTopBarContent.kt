package app.agreement

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.common.SettingItemUpdater
import app.ui.my.NavBackIconContent
import kotlin.jvm.internal.Ref

/**
 * The title is held in an ObjectRef, so later assignments to the holder still reach
 * SettingItemUpdater.
 */
class AgreementTopBarContent(
    private val titleHolder: Ref.ObjectRef<String>,
    val navController: NavController
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        CenterAlignedTopAppBar(
            title = SettingItemUpdater(titleHolder),
            navigationIcon = NavBackIconContent(navController),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
        )

    }

}
