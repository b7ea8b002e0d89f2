/*
 * A ViewModel subclass with no state, fields or methods of its own.
 */
package com.dalmeren.phantombox.screens.discover

import androidx.lifecycle.ViewModel

class DiscoverViewModel() : ViewModel() {

}
