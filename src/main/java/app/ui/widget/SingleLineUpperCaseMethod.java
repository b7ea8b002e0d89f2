/*
 * Text transformation that first applies the single-line transformation and then upper-cases the
 * result using the held locale.
 */
package app.ui.widget;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class SingleLineUpperCaseMethod
        extends SingleLineTransformationMethod {
    /**
     * Public and mutable, so the caller sets it before text is transformed.
     */
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        CharSequence transformed = super.getTransformation(source, view);
        // Converting through toString drops any spans the transformed text carried.
        if (transformed != null) return transformed.toString().toUpperCase(locale);
        return null;
    }
}
