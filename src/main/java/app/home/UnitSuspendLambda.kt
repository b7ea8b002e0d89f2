package app.home

// Suspend actions that do nothing and complete with Unit.
fun unitSuspendLambda(mode: Int): suspend () -> Unit =
    when (mode) {
        // The mode argument does not change the returned action.
        0 -> suspend {}
        else -> suspend {}
    }
