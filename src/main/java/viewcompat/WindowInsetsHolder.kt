package viewcompat

/** The window insets a view is given; one type with [WindowInsetsWrapper]. */
typealias WindowInsetsHolder = WindowInsetsWrapper
