/*
 * Reports the platform name as a fixed string for Android.
 */
package com.dalmeren.phantombox.shared

fun platform(): String = "Android"
