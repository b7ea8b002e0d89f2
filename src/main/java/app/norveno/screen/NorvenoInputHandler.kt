/*
 * Applies one text field edit to the form state: kind 0 stores the input as the name, and any
 * other kind filters it into an ID card number before storing.
 */
package app.norveno.screen

import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel

internal class NorvenoInputHandler(
    private val viewModel: NorvenoViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val name = input as String
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    name = name
                )
            }

            else -> {
                val raw = input as String
                // Digits only before index 17; at index 17 a digit or an upper-cased X
                val filtered = StringBuilder().apply {
                    // Position is counted in the result, not in the raw input. For "12a3", 'a'
                    // is dropped and "123" is kept.
                    raw.forEachIndexed { index, char ->
                        when {
                            length < 17 && char.isDigit() -> {
                                append(char)
                            }

                            // With 17 digits kept, one more digit or X closes the number and
                            // anything else is dropped. For 17 digits followed by "x9", the x is
                            // stored as "X" and the 9 is skipped.
                            length == 17 -> {
                                if (char.isDigit() || char.toString().uppercase() == "X") {
                                    append(char.toString().uppercase())
                                }
                            }

                            else -> {
                                // Acts as continue, not break: each further character is still
                                // visited, but none is kept once 18 are held.
                                return@forEachIndexed
                            }
                        }
                    }
                }.toString()
                if (filtered.length <= 18) {
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(
                        idCardNumber = filtered
                    )

                }
            }

        }
    }
}
