/*
 * Builds one top-level AppColorPalette named typography from 34 positional color arguments. color1
 * through color6 come from ColorPalette2, and color7 through color34 come from ColorValues. The
 * value is created once and shared by every reader. The arguments are positional, so their order
 * must match AppColorPalette's constructor parameters exactly.
 */
package unnamed

val typography =
    AppColorPalette(
        ColorPalette2.color1,
        ColorPalette2.color2,
        ColorPalette2.color3,
        ColorPalette2.color4,
        ColorPalette2.color5,
        ColorPalette2.color6,
        ColorValues.color7,
        ColorValues.color8,
        ColorValues.color9,
        ColorValues.color10,
        ColorValues.color11,
        ColorValues.color12,
        ColorValues.color13,
        ColorValues.color14,
        ColorValues.color15,
        ColorValues.color16,
        ColorValues.color17,
        ColorValues.color18,
        ColorValues.color19,
        ColorValues.color20,
        ColorValues.color21,
        ColorValues.color22,
        ColorValues.color23,
        ColorValues.color24,
        ColorValues.color25,
        ColorValues.color26,
        ColorValues.color27,
        ColorValues.color28,
        ColorValues.color29,
        ColorValues.color30,
        ColorValues.color31,
        ColorValues.color32,
        ColorValues.color33,
        ColorValues.color34
    )
