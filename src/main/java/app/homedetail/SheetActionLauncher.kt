package app.homedetail

import app.home.ui.SheetHideAction

/**
 * A sheet's close action (cancel, close icon): the detail sheets' name for [SheetHideAction], which
 * hides the sheet, then calls back. The last argument names the sheet it closes (2 permission,
 * 3 share, 4 gender).
 */
typealias SheetActionLauncher = SheetHideAction
