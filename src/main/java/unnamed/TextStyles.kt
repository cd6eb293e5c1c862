/*
 * Builds a fixed set of fifteen text styles, five roles in three sizes each, once when the
 * TextStyles object is first initialized. Each style is a copy of BaseTextStyles.defaultStyle that
 * takes its size, weight, font, tracking and line height from the matching TextStyleValues
 * entries, while every call passes the same remaining arguments. The fields are read-only vals, so
 * every caller gets the same instances.
 */
package unnamed

    /**
     * Kotlin runs the init block on first access to the object, so TextStyleValues and
     * BaseTextStyles are read at that point.
     */
    object TextStyles {
        /**
         * Display trio: displayLarge, displayMedium and displaySmall each read the TextStyleValues
         * entries prefixed with their own name, so resizing one means editing those entries rather
         * than this object.
         */
        val displayLarge: TextStyle3
        val displayMedium: TextStyle3
        val displaySmall: TextStyle3
        /**
         * Headline trio, built the same way from the headline entries of TextStyleValues; only
         * those five values per style differ from the display calls.
         */
        val headlineLarge: TextStyle3
        val headlineMedium: TextStyle3
        val headlineSmall: TextStyle3
        /**
         * Title trio; like every other style it passes the same fixed trailing arguments, so
         * changing one of them here affects only that style unless the change is repeated in all
         * fifteen calls.
         */
        val titleLarge: TextStyle3
        val titleMedium: TextStyle3
        val titleSmall: TextStyle3
        /**
         * Body trio, taking the sizes, weights, fonts, tracking and line heights of bodyLarge,
         * bodyMedium and bodySmall from TextStyleValues.
         */
        val bodyLarge: TextStyle3
        val bodyMedium: TextStyle3
        val bodySmall: TextStyle3
        /**
         * Label trio, the last group assigned in init, with the same base style and fixed
         * arguments as the rest.
         */
        val labelLarge: TextStyle3
        val labelMedium: TextStyle3
        /**
         * Smallest label style and the last field; its assignment closes the init block.
         */
        val labelSmall: TextStyle3
        /**
         * No val above has an initializer, so Kotlin requires this block to assign each one
         * exactly once; a new style field will not compile until an assignment for it is added
         * here.
         */
        init {
            // Read once and reused as the base for all fifteen copies, so every style starts from
            // the same default.
            val defaultPlatformTextStyle = BaseTextStyles.defaultStyle

            // displayLarge
            displayLarge = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.displayLargeSize,
                TextStyleValues.displayLargeWeight,
                TextStyleValues.displayLargeFont,
                TextStyleValues.displayLargeTracking,
                0,
                TextStyleValues.displayLargeLineHeight,
                null,
                null,
                0,
                16645977
            )
            // displayMedium
            displayMedium = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.displayMediumSize,
                TextStyleValues.displayMediumWeight,
                TextStyleValues.displayMediumFont,
                TextStyleValues.displayMediumTracking,
                0,
                TextStyleValues.displayMediumLineHeight,
                null,
                null,
                0,
                16645977
            )
            // displaySmall
            displaySmall = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.displaySmallSize,
                TextStyleValues.displaySmallWeight,
                TextStyleValues.displaySmallFont,
                TextStyleValues.displaySmallTracking,
                0,
                TextStyleValues.displaySmallLineHeight,
                null,
                null,
                0,
                16645977
            )
            // headlineLarge
            headlineLarge = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.headlineLargeSize,
                TextStyleValues.headlineLargeWeight,
                TextStyleValues.headlineLargeFont,
                TextStyleValues.headlineLargeTracking,
                0,
                TextStyleValues.headlineLargeLineHeight,
                null,
                null,
                0,
                16645977
            )
            // headlineMedium
            headlineMedium = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.headlineMediumSize,
                TextStyleValues.headlineMediumWeight,
                TextStyleValues.headlineMediumFont,
                TextStyleValues.headlineMediumTracking,
                0,
                TextStyleValues.headlineMediumLineHeight,
                null,
                null,
                0,
                16645977
            )
            // headlineSmall
            headlineSmall = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.headlineSmallSize,
                TextStyleValues.headlineSmallWeight,
                TextStyleValues.headlineSmallFont,
                TextStyleValues.headlineSmallTracking,
                0,
                TextStyleValues.headlineSmallLineHeight,
                null,
                null,
                0,
                16645977
            )
            // titleLarge
            titleLarge = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.titleLargeSize,
                TextStyleValues.titleLargeWeight,
                TextStyleValues.titleLargeFont,
                TextStyleValues.titleLargeTracking,
                0,
                TextStyleValues.titleLargeLineHeight,
                null,
                null,
                0,
                16645977
            )
            // titleMedium
            titleMedium = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.titleMediumSize,
                TextStyleValues.titleMediumWeight,
                TextStyleValues.titleMediumFont,
                TextStyleValues.titleMediumTracking,
                0,
                TextStyleValues.titleMediumLineHeight,
                null,
                null,
                0,
                16645977
            )
            // titleSmall
            titleSmall = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.titleSmallSize,
                TextStyleValues.titleSmallWeight,
                TextStyleValues.titleSmallFont,
                TextStyleValues.titleSmallTracking,
                0,
                TextStyleValues.titleSmallLineHeight,
                null,
                null,
                0,
                16645977
            )
            // bodyLarge
            bodyLarge = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.bodyLargeSize,
                TextStyleValues.bodyLargeWeight,
                TextStyleValues.bodyLargeFont,
                TextStyleValues.bodyLargeTracking,
                0,
                TextStyleValues.bodyLargeLineHeight,
                null,
                null,
                0,
                16645977
            )
            // bodyMedium
            bodyMedium = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.bodyMediumSize,
                TextStyleValues.bodyMediumWeight,
                TextStyleValues.bodyMediumFont,
                TextStyleValues.bodyMediumTracking,
                0,
                TextStyleValues.bodyMediumLineHeight,
                null,
                null,
                0,
                16645977
            )
            // bodySmall
            bodySmall = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.bodySmallSize,
                TextStyleValues.bodySmallWeight,
                TextStyleValues.bodySmallFont,
                TextStyleValues.bodySmallTracking,
                0,
                TextStyleValues.bodySmallLineHeight,
                null,
                null,
                0,
                16645977
            )
            // labelLarge
            labelLarge = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.labelLargeSize,
                TextStyleValues.labelLargeWeight,
                TextStyleValues.labelLargeFont,
                TextStyleValues.labelLargeTracking,
                0,
                TextStyleValues.labelLargeLineHeight,
                null,
                null,
                0,
                16645977
            )
            // labelMedium
            labelMedium = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.labelMediumSize,
                TextStyleValues.labelMediumWeight,
                TextStyleValues.labelMediumFont,
                TextStyleValues.labelMediumTracking,
                0,
                TextStyleValues.labelMediumLineHeight,
                null,
                null,
                0,
                16645977
            )
            // labelSmall
            labelSmall = TextStyle3.copyWithDefaults(
                defaultPlatformTextStyle,
                0L,
                TextStyleValues.labelSmallSize,
                TextStyleValues.labelSmallWeight,
                TextStyleValues.labelSmallFont,
                TextStyleValues.labelSmallTracking,
                0,
                TextStyleValues.labelSmallLineHeight,
                null,
                null,
                0,
                16645977
            )
        }
    }
