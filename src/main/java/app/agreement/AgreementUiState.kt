/*
 * Screen state that holds the agreement content as a single string.
 */
package app.agreement

data class AgreementUiState(
    val agreement: String
)
