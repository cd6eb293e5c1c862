/*
 * Reads a calendar item style resource into a fixed set of insets, colors, stroke width and shape,
 * then paints that style onto a TextView. create resolves the style's attributes through a
 * TypedArray and hands the values to the constructor. applyTo builds a new background from the
 * stored values on each call, so one instance can style many views. The fields are set once in the
 * constructor and read by applyTo.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import java.util.WeakHashMap;

public final class CalendarItemStyle {
  public final Rect insets;
  public final ColorStateList textColor;
  public final ColorStateList rippleColor;
  public final ColorStateList strokeColor;
  public final int strokeWidth;
  public final DrawableState shapeAppearanceModel;

  public CalendarItemStyle(
      @NonNull ColorStateList rippleColor,
      @NonNull ColorStateList textColor,
      @NonNull ColorStateList strokeColor,
      int strokeWidth,
      @NonNull DrawableState shapeAppearanceModel,
      @NonNull Rect insets) {
    // All four inset sides go through Preconditions2.checkValue before any field is assigned.
    Preconditions2.checkValue(insets.left);
    Preconditions2.checkValue(insets.top);
    Preconditions2.checkValue(insets.right);
    Preconditions2.checkValue(insets.bottom);

    this.insets = insets;
    this.textColor = textColor;
    this.rippleColor = rippleColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearanceModel = shapeAppearanceModel;
  }

  @NonNull
  public static CalendarItemStyle create(@NonNull Context context, @StyleRes int itemStyle) {
    // A style id of 0 is refused before obtainStyledAttributes runs; the message comes first and
    // the condition second.
    Preconditions2.checkArgument(
        "Cannot create a CalendarItemStyle with a styleResId of 0", itemStyle != 0);
    TypedArray typedArray =
        context.obtainStyledAttributes(itemStyle, StyleableAttrs.CalendarItemStyle);

    // Indices are positions in StyleableAttrs.CalendarItemStyle and are not in
    // left-top-right-bottom order: index 1 is the right inset and index 2 the top. A missing
    // attribute gives 0 pixels on that side.
    int insetLeft = typedArray.getDimensionPixelOffset(0, 0);
    int insetTop = typedArray.getDimensionPixelOffset(2, 0);
    int insetRight = typedArray.getDimensionPixelOffset(1, 0);
    int insetBottom = typedArray.getDimensionPixelOffset(3, 0);
    Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);

    // Attribute indices 4, 9 and 7 hold the ripple, text and stroke colors, and each is resolved
    // with the context.
    ColorStateList rippleColor = FontScaleHelper.getColorStateList(context, typedArray, 4);
    ColorStateList textColor = FontScaleHelper.getColorStateList(context, typedArray, 9);
    ColorStateList strokeColor = FontScaleHelper.getColorStateList(context, typedArray, 7);

    // A missing stroke width gives 0 pixels.
    int strokeWidth = typedArray.getDimensionPixelSize(8, 0);
    // The shape is built from the resource ids at indices 5 and 6, with a fixed corner size of 0
    // as the default corner.
    DrawableState shapeAppearanceModel =
        DrawableState.create(
                context,
                typedArray.getResourceId(5, 0),
                typedArray.getResourceId(6, 0),
                new FixedCornerSize(0))
            .build();

    // Every attribute read happens above this line, because a recycled TypedArray must not be read
    // again.
    typedArray.recycle();

    return new CalendarItemStyle(
        rippleColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
  }

  /** Apply this style to the textView. */
  public final void applyTo(@NonNull TextView textView) {
    DrawableBase animatedCircleDrawable;
    DrawableBase circleBackground;

    // Both drawables share one shape. The first is filled with the ripple color and gets the
    // stroke; the second carries only the shape and becomes the ripple mask below.
    animatedCircleDrawable = new DrawableBase();
    circleBackground = new DrawableBase();
    animatedCircleDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    circleBackground.setShapeAppearanceModel(shapeAppearanceModel);
    animatedCircleDrawable.setFillColor(rippleColor);
    float strokeWidthPx = strokeWidth;
    // The stroke width is written straight into the drawable's state, so invalidateSelf is called
    // by hand to get a redraw.
    animatedCircleDrawable.drawableState.strokeWidth = strokeWidthPx;
    animatedCircleDrawable.invalidateSelf();
    DrawableBase.State drawableState = animatedCircleDrawable.drawableState;
    // Only refresh the drawable state when the stroke color actually changes
    if (drawableState.strokeColor != strokeColor) {
      drawableState.strokeColor = strokeColor;
      // onStateChange resolves the new stroke ColorStateList against the drawable's current state
      // flags.
      animatedCircleDrawable.onStateChange(animatedCircleDrawable.getState());
    }
    textView.setTextColor(textColor);

    // The ripple uses the text color at alpha 30 of 255, about 12 percent opacity. Passing
    // circleBackground as the mask keeps the ripple inside the shape.
    RippleDrawable insetDrawable =
        new RippleDrawable(
            textColor.withAlpha(30), animatedCircleDrawable, circleBackground);

    // The style's insets become a margin around the whole background; for example, insets of
    // 4,4,4,4 leave 4 px clear on every side of the view.
    InsetDrawable insetLayerDrawable =
        new InsetDrawable(insetDrawable, insets.left, insets.top, insets.right, insets.bottom);

    WeakHashMap<View, ViewAnimation> viewAnimations = AnimatorCompat.viewAnimations;
    // The background is set only after the ripple and inset layers are fully built.
    textView.setBackground(insetLayerDrawable);
  }
}
