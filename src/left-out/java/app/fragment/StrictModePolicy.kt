package app.fragment

/**
 * The StrictModePolicy class defines the runtime checks to apply.
 */
class StrictModePolicy internal constructor(
    val flags: Set<StrictModePenalty>,
    allowedViolations: Map<String, Set<Class<*>>>,
) {
    // Map from Fragment class name to the allowed violation classes
    val allowedViolations: LinkedHashMap<String, Set<Class<*>>> = LinkedHashMap()

    /**
     * Copying the entries means later changes to the caller's map do not show up here, and
     * insertion order is kept.
     */
    init {
        for (
            (key, value) in allowedViolations
        ) {
            this.allowedViolations[key] = value
        }
    }

    companion object {
        /** The default StrictModePolicy.  */
        val DEFAULT: StrictModePolicy = StrictModePolicy(emptySet(), emptyMap())
    }
}
