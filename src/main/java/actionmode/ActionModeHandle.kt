package actionmode

/** A running action mode. */
typealias ActionModeHandle = androidx.appcompat.view.ActionMode
