/*
 * Value class that wraps a Long key code and exposes named constants for common keys. The
 * companion's init assigns each constant from NativeKeys.fromNativeKeyCode. That block runs once,
 * when Key is first initialized, so the first read of any constant runs every conversion call in
 * the block.
 */
package unnamed

/**
 * As a JvmInline value class, Key is held as its raw Long where the type is known, and two keys
 * are equal exactly when keyCode is equal.
 */
@Immutable
@JvmInline
public value class Key(
    public val keyCode: Long,
) {

    /**
     * Prints the wrapped code rather than a name; for example, keyCode 66 gives "Key code: 66".
     */
    override fun toString(): String = "Key code: $keyCode"

    /**
     * Each property has no initializer and is assigned exactly once in init; Kotlin requires
     * definite assignment, so removing an assignment there breaks compilation.
     */
    public companion object {
        /**
         * Assigned from native code 4.
         */
        public val Back: Key

        public val DirectionUp: Key

        public val DirectionDown: Key

        public val DirectionLeft: Key

        public val DirectionRight: Key

        public val DirectionCenter: Key

        public val Tab: Key

        public val Enter: Key

        public val Escape: Key

        public val Cut: Key

        public val Copy: Key

        public val PageUp: Key

        public val PageDown: Key

        /**
         * Assigned from native code 160; only the native code is fixed in this class, not the
         * resulting keyCode.
         */
        public val NumPadEnter: Key

        // Every key code is resolved at class initialization, only some of them are kept.
        init {
            // The returned keys are discarded; only NativeKeys itself could observe these calls.
            NativeKeys.fromNativeKeyCode(0)
            NativeKeys.fromNativeKeyCode(1)
            NativeKeys.fromNativeKeyCode(2)
            NativeKeys.fromNativeKeyCode(3)
            Back = NativeKeys.fromNativeKeyCode(4)
            // Takes five codes per call, and any result is discarded. The argument order is not
            // numeric, for example 280 to 283 together with 5, so moving a code between calls
            // changes the call sequence.
            KeyCodeGroups.resolve(259, 260, 261, 262, 263)
            KeyCodeGroups.resolve(280, 281, 282, 283, 5)
            NativeKeys.fromNativeKeyCode(6)
            // The four directions and center come from the consecutive native codes 19 to 23.
            DirectionUp = NativeKeys.fromNativeKeyCode(19)
            DirectionDown = NativeKeys.fromNativeKeyCode(20)
            DirectionLeft = NativeKeys.fromNativeKeyCode(21)
            DirectionRight = NativeKeys.fromNativeKeyCode(22)
            DirectionCenter = NativeKeys.fromNativeKeyCode(23)
            KeyCodeGroups.resolve(268, 269, 270, 271, 24)
            KeyCodeGroups.resolve(25, 26, 27, 28, 7)
            KeyCodeGroups.resolve(8, 9, 10, 11, 12)
            KeyCodeGroups.resolve(13, 14, 15, 16, 81)
            KeyCodeGroups.resolve(69, 17, 70, 18, 29)
            KeyCodeGroups.resolve(30, 31, 32, 33, 34)
            KeyCodeGroups.resolve(35, 36, 37, 38, 39)
            KeyCodeGroups.resolve(40, 41, 42, 43, 44)
            KeyCodeGroups.resolve(45, 46, 47, 48, 49)
            KeyCodeGroups.resolve(50, 51, 52, 53, 54)
            KeyCodeGroups.resolve(55, 56, 57, 58, 59)
            NativeKeys.fromNativeKeyCode(60)
            Tab = NativeKeys.fromNativeKeyCode(61)
            NativeKeys.fromNativeKeyCode(62)
            NativeKeys.fromNativeKeyCode(63)
            NativeKeys.fromNativeKeyCode(64)
            NativeKeys.fromNativeKeyCode(65)
            Enter = NativeKeys.fromNativeKeyCode(66)
            NativeKeys.fromNativeKeyCode(67)
            NativeKeys.fromNativeKeyCode(112)
            // Escape is read after 112 even though its code is 111; the calls run in written
            // order, not numeric order.
            Escape = NativeKeys.fromNativeKeyCode(111)
            KeyCodeGroups.resolve(113, 114, 115, 116, 117)
            KeyCodeGroups.resolve(118, 119, 120, 121, 122)
            NativeKeys.fromNativeKeyCode(123)
            NativeKeys.fromNativeKeyCode(124)
            // Cut and Copy use the adjacent codes 277 and 278.
            Cut = NativeKeys.fromNativeKeyCode(277)
            Copy = NativeKeys.fromNativeKeyCode(278)
            KeyCodeGroups.resolve(279, 68, 71, 72, 76)
            KeyCodeGroups.resolve(73, 74, 75, 77, 78)
            KeyCodeGroups.resolve(79, 80, 82, 83, 84)
            PageUp = NativeKeys.fromNativeKeyCode(92)
            PageDown = NativeKeys.fromNativeKeyCode(93)
            KeyCodeGroups.resolve(94, 95, 96, 97, 98)
            KeyCodeGroups.resolve(99, 100, 101, 102, 103)
            KeyCodeGroups.resolve(104, 105, 106, 107, 108)
            KeyCodeGroups.resolve(109, 110, 188, 189, 190)
            KeyCodeGroups.resolve(191, 192, 193, 194, 195)
            KeyCodeGroups.resolve(196, 197, 198, 199, 200)
            KeyCodeGroups.resolve(201, 202, 203, 125, 131)
            KeyCodeGroups.resolve(132, 133, 134, 135, 136)
            KeyCodeGroups.resolve(137, 138, 139, 140, 141)
            KeyCodeGroups.resolve(142, 143, 144, 145, 146)
            KeyCodeGroups.resolve(147, 148, 149, 150, 151)
            KeyCodeGroups.resolve(152, 153, 154, 155, 156)
            NativeKeys.fromNativeKeyCode(157)
            NativeKeys.fromNativeKeyCode(158)
            NativeKeys.fromNativeKeyCode(159)
            NumPadEnter = NativeKeys.fromNativeKeyCode(160)
            KeyCodeGroups.resolve(161, 162, 163, 126, 127)
            KeyCodeGroups.resolve(85, 86, 130, 87, 88)
            KeyCodeGroups.resolve(89, 90, 128, 222, 129)
            KeyCodeGroups.resolve(226, 272, 273, 274, 275)
            KeyCodeGroups.resolve(91, 164, 165, 166, 167)
            KeyCodeGroups.resolve(168, 169, 170, 171, 172)
            KeyCodeGroups.resolve(173, 174, 175, 176, 177)
            KeyCodeGroups.resolve(178, 179, 180, 181, 182)
            KeyCodeGroups.resolve(183, 184, 185, 186, 187)
            KeyCodeGroups.resolve(204, 205, 206, 207, 208)
            KeyCodeGroups.resolve(209, 210, 211, 212, 213)
            KeyCodeGroups.resolve(214, 215, 216, 217, 218)
            KeyCodeGroups.resolve(219, 220, 221, 223, 224)
            KeyCodeGroups.resolve(276, 225, 229, 230, 231)
            KeyCodeGroups.resolve(232, 233, 234, 235, 236)
            KeyCodeGroups.resolve(237, 238, 239, 240, 241)
            KeyCodeGroups.resolve(242, 243, 244, 245, 246)
            KeyCodeGroups.resolve(247, 248, 249, 250, 251)
            KeyCodeGroups.resolve(252, 253, 254, 255, 256)
            KeyCodeGroups.resolve(257, 258, 264, 265, 266)
            KeyCodeGroups.resolve(267, 284, 285, 286, 287)
            // Last call of the block; 288 is the highest code passed in it.
            NativeKeys.fromNativeKeyCode(288)
        }
    }
}
