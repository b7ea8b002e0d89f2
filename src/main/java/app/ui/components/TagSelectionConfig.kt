package app.ui.components

/**
 * Selection settings that CharacterTypeSelector takes; the selector reads none of them yet.
 */
class TagSelectionConfig
