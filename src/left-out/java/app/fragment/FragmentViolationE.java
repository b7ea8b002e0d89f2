/*
 * Final FragmentViolation subtype that adds nothing and passes its C_2 and message upward.
 */
package app.fragment;

import androidx.fragment.app.C_2;

public final class FragmentViolationE extends FragmentViolation {
    public FragmentViolationE(C_2 fragment, String message) {
        super(fragment, message);
    }
}
