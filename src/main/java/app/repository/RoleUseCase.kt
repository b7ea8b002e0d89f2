package app.repository

/**
 * Constructed by the Koin definitions; no caller uses a member of it yet.
 */
class RoleUseCase
