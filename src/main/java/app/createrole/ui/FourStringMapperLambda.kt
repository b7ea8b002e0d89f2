/*
 * Wraps four strings, in order, into a CroppingAvatarData.
 */
package app.createrole.ui

class FourStringMapperLambda {
    suspend operator fun invoke(first: String, second: String, third: String, fourth: String): CroppingAvatarData {
        return CroppingAvatarData(first, second, third, fourth)
    }
}
