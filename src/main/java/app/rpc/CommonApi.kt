package app.rpc

/**
 * The common API that the Koin definitions hand to AuthRepository; no call goes through it yet.
 */
class CommonApi
