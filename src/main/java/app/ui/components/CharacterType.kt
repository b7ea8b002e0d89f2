package app.ui.components

/**
 * How a type selector picks labels: FEMALE_BOT keeps a single label, MALE_BOT any number.
 */
enum class CharacterType {
    FEMALE_BOT,
    MALE_BOT
}
