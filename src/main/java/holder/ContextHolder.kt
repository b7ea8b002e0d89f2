package holder

/**
 * Holds the application instance that AudioFileCache resolves its files directory from.
 */
class ContextHolder(val target: Any?)
