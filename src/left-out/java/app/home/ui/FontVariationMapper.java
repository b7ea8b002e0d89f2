/*
 * Maps its argument according to variant: variant 0 ignores the argument and yields a boxed
 * Integer 0, while any other variant casts the argument to FontVariation.Setting and hands it,
 * with the captured density, to PlatformFontVariationSettings_androidKt.a.
 */
package app.home.ui;

import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class FontVariationMapper implements Function1 {
    public final int variant;
    public final Density density;

    public FontVariationMapper(Density density, int variant) {
        this.variant = variant;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                // An argument that is not a FontVariation.Setting throws ClassCastException here.
                return PlatformFontVariationSettings_androidKt.a(this.density, (FontVariation.Setting) obj);
        }
    }
}
