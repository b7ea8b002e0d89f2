package app.fragment

import androidx.fragment.app.Fragment

/**
 * Base class for all fragment usage violations
 */
internal abstract class FragmentViolation(fragment: Fragment, message: String?) :
    RuntimeException(message) {
    /**
     * Returns the Fragment to which this violation pertains.
     *
     * @return the Fragment to which this violation pertains.
     */
    val fragment: Fragment = fragment
}
