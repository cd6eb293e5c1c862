package unnamed

/** Re-prescription (a new access code for a DiGA) exists only in the DiGA (DTx) product. */
val UserSettings.isReprescribeEnabled: Boolean
    get() = product == Product.Dtx
