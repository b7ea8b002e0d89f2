/*
 * Abstract FragmentViolation subtype whose constructor hands its C_2 and message straight up.
 */
package app.fragment;

import androidx.fragment.app.C_2;

public abstract class FragmentRequest extends FragmentViolation {
    public FragmentRequest(C_2 fragment, String message) {
        super(fragment, message);
    }
}
