package app.login.password

/** Which form the login screen shows: phone plus password, or phone plus SMS code. */
enum class LoginType { PASSWORD, VERIFICATION_CODE }
