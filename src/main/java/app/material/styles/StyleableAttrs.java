package app.material.styles;

import com.google.android.gms.internal.measurement.fa;
import com.google.android.gms.internal.measurement.r5_2;
import com.google.android.gms.internal.measurement.s5_2;
import com.google.android.gms.internal.measurement.t5_2;

import settings.FlagRegistry;
import settings.SettingsProvider;

import util.ByteArrays;
import request.RequestContext;
import bytes.ByteResponse;
import buffer.BufferHolder;
import transcode.Transcoder;

import kotlinx.coroutines.internal.Symbol;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public final class StyleableAttrs implements SettingsProvider, Transcoder {
   public static final StyleableAttrs INSTANCE = new StyleableAttrs();
   /**
    * A single shared marker instance, so callers can tell it apart from any real value by
    * reference.
    */
   public static final Symbol NO_DECISION = new Symbol("NO_DECISION");
   /**
    * Each attribute array is read by position, so a value's index in the typed result is its place
    * here. Reordering, inserting or removing an entry shifts every later index, and every reader
    * of that array must change with it.
    */
   public static final int[] APP_BAR_CHILD_SCROLL_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.layout_scrollEffect, com.elrotor.night.city.photo.frames.R.attr.layout_scrollFlags, com.elrotor.night.city.photo.frames.R.attr.layout_scrollInterpolator};
   /**
    * Framework attributes come first and app attributes after them, and the same order is kept in
    * every array here. Lookups by index depend on this layout.
    */
   public static final int[] BOTTOM_SHEET_ATTRS = new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.elrotor.night.city.photo.frames.R.attr.backgroundTint, com.elrotor.night.city.photo.frames.R.attr.behavior_draggable, com.elrotor.night.city.photo.frames.R.attr.behavior_expandedOffset, com.elrotor.night.city.photo.frames.R.attr.behavior_fitToContents, com.elrotor.night.city.photo.frames.R.attr.behavior_halfExpandedRatio, com.elrotor.night.city.photo.frames.R.attr.behavior_hideable, com.elrotor.night.city.photo.frames.R.attr.behavior_peekHeight, com.elrotor.night.city.photo.frames.R.attr.behavior_saveFlags, com.elrotor.night.city.photo.frames.R.attr.behavior_significantVelocityThreshold, com.elrotor.night.city.photo.frames.R.attr.behavior_skipCollapsed, com.elrotor.night.city.photo.frames.R.attr.gestureInsetBottomIgnored, com.elrotor.night.city.photo.frames.R.attr.marginLeftSystemWindowInsets, com.elrotor.night.city.photo.frames.R.attr.marginRightSystemWindowInsets, com.elrotor.night.city.photo.frames.R.attr.marginTopSystemWindowInsets, com.elrotor.night.city.photo.frames.R.attr.paddingBottomSystemWindowInsets, com.elrotor.night.city.photo.frames.R.attr.paddingLeftSystemWindowInsets, com.elrotor.night.city.photo.frames.R.attr.paddingRightSystemWindowInsets, com.elrotor.night.city.photo.frames.R.attr.paddingTopSystemWindowInsets, com.elrotor.night.city.photo.frames.R.attr.shapeAppearance, com.elrotor.night.city.photo.frames.R.attr.shapeAppearanceOverlay, com.elrotor.night.city.photo.frames.R.attr.shouldRemoveExpandedCorners};
   public static final int[] CHIP_ATTRS = new int[]{android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.elrotor.night.city.photo.frames.R.attr.checkedIcon, com.elrotor.night.city.photo.frames.R.attr.checkedIconEnabled, com.elrotor.night.city.photo.frames.R.attr.checkedIconTint, com.elrotor.night.city.photo.frames.R.attr.checkedIconVisible, com.elrotor.night.city.photo.frames.R.attr.chipBackgroundColor, com.elrotor.night.city.photo.frames.R.attr.chipCornerRadius, com.elrotor.night.city.photo.frames.R.attr.chipEndPadding, com.elrotor.night.city.photo.frames.R.attr.chipIcon, com.elrotor.night.city.photo.frames.R.attr.chipIconEnabled, com.elrotor.night.city.photo.frames.R.attr.chipIconSize, com.elrotor.night.city.photo.frames.R.attr.chipIconTint, com.elrotor.night.city.photo.frames.R.attr.chipIconVisible, com.elrotor.night.city.photo.frames.R.attr.chipMinHeight, com.elrotor.night.city.photo.frames.R.attr.chipMinTouchTargetSize, com.elrotor.night.city.photo.frames.R.attr.chipStartPadding, com.elrotor.night.city.photo.frames.R.attr.chipStrokeColor, com.elrotor.night.city.photo.frames.R.attr.chipStrokeWidth, com.elrotor.night.city.photo.frames.R.attr.chipSurfaceColor, com.elrotor.night.city.photo.frames.R.attr.closeIcon, com.elrotor.night.city.photo.frames.R.attr.closeIconEnabled, com.elrotor.night.city.photo.frames.R.attr.closeIconEndPadding, com.elrotor.night.city.photo.frames.R.attr.closeIconSize, com.elrotor.night.city.photo.frames.R.attr.closeIconStartPadding, com.elrotor.night.city.photo.frames.R.attr.closeIconTint, com.elrotor.night.city.photo.frames.R.attr.closeIconVisible, com.elrotor.night.city.photo.frames.R.attr.ensureMinTouchTargetSize, com.elrotor.night.city.photo.frames.R.attr.hideMotionSpec, com.elrotor.night.city.photo.frames.R.attr.iconEndPadding, com.elrotor.night.city.photo.frames.R.attr.iconStartPadding, com.elrotor.night.city.photo.frames.R.attr.rippleColor, com.elrotor.night.city.photo.frames.R.attr.shapeAppearance, com.elrotor.night.city.photo.frames.R.attr.shapeAppearanceOverlay, com.elrotor.night.city.photo.frames.R.attr.showMotionSpec, com.elrotor.night.city.photo.frames.R.attr.textEndPadding, com.elrotor.night.city.photo.frames.R.attr.textStartPadding};
   public static final int[] CLOCK_FACE_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.clockFaceBackgroundColor, com.elrotor.night.city.photo.frames.R.attr.clockNumberTextColor};
   public static final int[] CLOCK_HAND_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.clockHandColor, com.elrotor.night.city.photo.frames.R.attr.materialCircleRadius, com.elrotor.night.city.photo.frames.R.attr.selectorSize};
   public static final int[] EXTENDED_FAB_BEHAVIOR_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.behavior_autoHide, com.elrotor.night.city.photo.frames.R.attr.behavior_autoShrink};
   public static final int[] FAB_BEHAVIOR_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.behavior_autoHide};
   public static final int[] FOREGROUND_ATTRS = new int[]{android.R.attr.foreground, android.R.attr.foregroundGravity, com.elrotor.night.city.photo.frames.R.attr.foregroundInsidePadding};
   public static final int[] AUTO_COMPLETE_ATTRS = new int[]{android.R.attr.inputType, android.R.attr.popupElevation, com.elrotor.night.city.photo.frames.R.attr.simpleItemLayout, com.elrotor.night.city.photo.frames.R.attr.simpleItemSelectedColor, com.elrotor.night.city.photo.frames.R.attr.simpleItemSelectedRippleColor, com.elrotor.night.city.photo.frames.R.attr.simpleItems};
   /**
    * Both the framework elevation and an app-level elevation are absent here, while the app
    * backgroundTint and checkable do appear. The exact set and order are what index readers
    * expect.
    */
   public static final int[] MATERIALBUTTONACTION = new int[]{android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.elrotor.night.city.photo.frames.R.attr.backgroundTint, com.elrotor.night.city.photo.frames.R.attr.backgroundTintMode, com.elrotor.night.city.photo.frames.R.attr.cornerRadius, com.elrotor.night.city.photo.frames.R.attr.elevation, com.elrotor.night.city.photo.frames.R.attr.icon, com.elrotor.night.city.photo.frames.R.attr.iconGravity, com.elrotor.night.city.photo.frames.R.attr.iconPadding, com.elrotor.night.city.photo.frames.R.attr.iconSize, com.elrotor.night.city.photo.frames.R.attr.iconTint, com.elrotor.night.city.photo.frames.R.attr.iconTintMode, com.elrotor.night.city.photo.frames.R.attr.rippleColor, com.elrotor.night.city.photo.frames.R.attr.shapeAppearance, com.elrotor.night.city.photo.frames.R.attr.shapeAppearanceOverlay, com.elrotor.night.city.photo.frames.R.attr.strokeColor, com.elrotor.night.city.photo.frames.R.attr.strokeWidth, com.elrotor.night.city.photo.frames.R.attr.toggleCheckedStateOnClick};
   public static final int[] BUTTON_TOGGLE_GROUP_ATTRS = new int[]{android.R.attr.enabled, com.elrotor.night.city.photo.frames.R.attr.checkedButton, com.elrotor.night.city.photo.frames.R.attr.selectionRequired, com.elrotor.night.city.photo.frames.R.attr.singleSelection};
   public static final int[] CALENDAR_ATTRS = new int[]{android.R.attr.windowFullscreen, com.elrotor.night.city.photo.frames.R.attr.dayInvalidStyle, com.elrotor.night.city.photo.frames.R.attr.daySelectedStyle, com.elrotor.night.city.photo.frames.R.attr.dayStyle, com.elrotor.night.city.photo.frames.R.attr.dayTodayStyle, com.elrotor.night.city.photo.frames.R.attr.nestedScrollable, com.elrotor.night.city.photo.frames.R.attr.rangeFillColor, com.elrotor.night.city.photo.frames.R.attr.yearSelectedStyle, com.elrotor.night.city.photo.frames.R.attr.yearStyle, com.elrotor.night.city.photo.frames.R.attr.yearTodayStyle};
   public static final int[] CALENDAR_ITEM_ATTRS = new int[]{android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, com.elrotor.night.city.photo.frames.R.attr.itemFillColor, com.elrotor.night.city.photo.frames.R.attr.itemShapeAppearance, com.elrotor.night.city.photo.frames.R.attr.itemShapeAppearanceOverlay, com.elrotor.night.city.photo.frames.R.attr.itemStrokeColor, com.elrotor.night.city.photo.frames.R.attr.itemStrokeWidth, com.elrotor.night.city.photo.frames.R.attr.itemTextColor};
   public static final int[] CHECK_BOX_ATTRS = new int[]{android.R.attr.button, com.elrotor.night.city.photo.frames.R.attr.buttonCompat, com.elrotor.night.city.photo.frames.R.attr.buttonIcon, com.elrotor.night.city.photo.frames.R.attr.buttonIconTint, com.elrotor.night.city.photo.frames.R.attr.buttonIconTintMode, com.elrotor.night.city.photo.frames.R.attr.buttonTint, com.elrotor.night.city.photo.frames.R.attr.centerIfNoTextEnabled, com.elrotor.night.city.photo.frames.R.attr.checkedState, com.elrotor.night.city.photo.frames.R.attr.errorAccessibilityLabel, com.elrotor.night.city.photo.frames.R.attr.errorShown, com.elrotor.night.city.photo.frames.R.attr.useMaterialThemeColors};
   public static final int[] RADIO_BUTTON_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.buttonTint, com.elrotor.night.city.photo.frames.R.attr.useMaterialThemeColors};
   public static final int[] SHAPEABLE_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.shapeAppearance, com.elrotor.night.city.photo.frames.R.attr.shapeAppearanceOverlay};
   /**
    * android.R.attr.lineHeight and the app's own lineHeight are separate entries at different
    * indices. A reader has to check each one on its own.
    */
   public static final int[] TEXT_APPEARANCE_LINE_HEIGHT_ATTRS = new int[]{android.R.attr.letterSpacing, android.R.attr.lineHeight, com.elrotor.night.city.photo.frames.R.attr.lineHeight};
   public static final int[] TEXT_VIEW_LINE_HEIGHT_ATTRS = new int[]{android.R.attr.textAppearance, android.R.attr.lineHeight, com.elrotor.night.city.photo.frames.R.attr.lineHeight};
   public static final int[] TOOLBAR_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.logoAdjustViewBounds, com.elrotor.night.city.photo.frames.R.attr.logoScaleType, com.elrotor.night.city.photo.frames.R.attr.navigationIconTint, com.elrotor.night.city.photo.frames.R.attr.subtitleCentered, com.elrotor.night.city.photo.frames.R.attr.titleCentered};
   public static final int[] CIRCLE_RADIUS_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.materialCircleRadius};
   public static final int[] SCROLLING_VIEW_BEHAVIOR_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.behavior_overlapTop};
   public static final int[] SHAPE_APPEARANCE_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.cornerFamily, com.elrotor.night.city.photo.frames.R.attr.cornerFamilyBottomLeft, com.elrotor.night.city.photo.frames.R.attr.cornerFamilyBottomRight, com.elrotor.night.city.photo.frames.R.attr.cornerFamilyTopLeft, com.elrotor.night.city.photo.frames.R.attr.cornerFamilyTopRight, com.elrotor.night.city.photo.frames.R.attr.cornerSize, com.elrotor.night.city.photo.frames.R.attr.cornerSizeBottomLeft, com.elrotor.night.city.photo.frames.R.attr.cornerSizeBottomRight, com.elrotor.night.city.photo.frames.R.attr.cornerSizeTopLeft, com.elrotor.night.city.photo.frames.R.attr.cornerSizeTopRight};
   public static final int[] SIDE_SHEET_ATTRS = new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.elrotor.night.city.photo.frames.R.attr.backgroundTint, com.elrotor.night.city.photo.frames.R.attr.behavior_draggable, com.elrotor.night.city.photo.frames.R.attr.coplanarSiblingViewId, com.elrotor.night.city.photo.frames.R.attr.shapeAppearance, com.elrotor.night.city.photo.frames.R.attr.shapeAppearanceOverlay};
   public static final int[] SNACKBAR_ATTRS = new int[]{android.R.attr.maxWidth, com.elrotor.night.city.photo.frames.R.attr.actionTextColorAlpha, com.elrotor.night.city.photo.frames.R.attr.animationMode, com.elrotor.night.city.photo.frames.R.attr.backgroundOverlayColorAlpha, com.elrotor.night.city.photo.frames.R.attr.backgroundTint, com.elrotor.night.city.photo.frames.R.attr.backgroundTintMode, com.elrotor.night.city.photo.frames.R.attr.elevation, com.elrotor.night.city.photo.frames.R.attr.maxActionInlineWidth, com.elrotor.night.city.photo.frames.R.attr.shapeAppearance, com.elrotor.night.city.photo.frames.R.attr.shapeAppearanceOverlay};
   public static final int[] TEXT_APPEARANCE_ATTRS = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.elrotor.night.city.photo.frames.R.attr.fontFamily, com.elrotor.night.city.photo.frames.R.attr.fontVariationSettings, com.elrotor.night.city.photo.frames.R.attr.textAllCaps, com.elrotor.night.city.photo.frames.R.attr.textLocale};
   public static final int[] TEXT_INPUT_EDIT_TEXT_ATTRS = new int[]{com.elrotor.night.city.photo.frames.R.attr.textInputLayoutFocusedRectEnabled};
   public static final int[] TEXT_INPUT_LAYOUT_ATTRS = new int[]{android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, com.elrotor.night.city.photo.frames.R.attr.boxBackgroundColor, com.elrotor.night.city.photo.frames.R.attr.boxBackgroundMode, com.elrotor.night.city.photo.frames.R.attr.boxCollapsedPaddingTop, com.elrotor.night.city.photo.frames.R.attr.boxCornerRadiusBottomEnd, com.elrotor.night.city.photo.frames.R.attr.boxCornerRadiusBottomStart, com.elrotor.night.city.photo.frames.R.attr.boxCornerRadiusTopEnd, com.elrotor.night.city.photo.frames.R.attr.boxCornerRadiusTopStart, com.elrotor.night.city.photo.frames.R.attr.boxStrokeColor, com.elrotor.night.city.photo.frames.R.attr.boxStrokeErrorColor, com.elrotor.night.city.photo.frames.R.attr.boxStrokeWidth, com.elrotor.night.city.photo.frames.R.attr.boxStrokeWidthFocused, com.elrotor.night.city.photo.frames.R.attr.counterEnabled, com.elrotor.night.city.photo.frames.R.attr.counterMaxLength, com.elrotor.night.city.photo.frames.R.attr.counterOverflowTextAppearance, com.elrotor.night.city.photo.frames.R.attr.counterOverflowTextColor, com.elrotor.night.city.photo.frames.R.attr.counterTextAppearance, com.elrotor.night.city.photo.frames.R.attr.counterTextColor, com.elrotor.night.city.photo.frames.R.attr.endIconCheckable, com.elrotor.night.city.photo.frames.R.attr.endIconContentDescription, com.elrotor.night.city.photo.frames.R.attr.endIconDrawable, com.elrotor.night.city.photo.frames.R.attr.endIconMinSize, com.elrotor.night.city.photo.frames.R.attr.endIconMode, com.elrotor.night.city.photo.frames.R.attr.endIconScaleType, com.elrotor.night.city.photo.frames.R.attr.endIconTint, com.elrotor.night.city.photo.frames.R.attr.endIconTintMode, com.elrotor.night.city.photo.frames.R.attr.errorAccessibilityLiveRegion, com.elrotor.night.city.photo.frames.R.attr.errorContentDescription, com.elrotor.night.city.photo.frames.R.attr.errorEnabled, com.elrotor.night.city.photo.frames.R.attr.errorIconDrawable, com.elrotor.night.city.photo.frames.R.attr.errorIconTint, com.elrotor.night.city.photo.frames.R.attr.errorIconTintMode, com.elrotor.night.city.photo.frames.R.attr.errorTextAppearance, com.elrotor.night.city.photo.frames.R.attr.errorTextColor, com.elrotor.night.city.photo.frames.R.attr.expandedHintEnabled, com.elrotor.night.city.photo.frames.R.attr.helperText, com.elrotor.night.city.photo.frames.R.attr.helperTextEnabled, com.elrotor.night.city.photo.frames.R.attr.helperTextTextAppearance, com.elrotor.night.city.photo.frames.R.attr.helperTextTextColor, com.elrotor.night.city.photo.frames.R.attr.hintAnimationEnabled, com.elrotor.night.city.photo.frames.R.attr.hintEnabled, com.elrotor.night.city.photo.frames.R.attr.hintTextAppearance, com.elrotor.night.city.photo.frames.R.attr.hintTextColor, com.elrotor.night.city.photo.frames.R.attr.passwordToggleContentDescription, com.elrotor.night.city.photo.frames.R.attr.passwordToggleDrawable, com.elrotor.night.city.photo.frames.R.attr.passwordToggleEnabled, com.elrotor.night.city.photo.frames.R.attr.passwordToggleTint, com.elrotor.night.city.photo.frames.R.attr.passwordToggleTintMode, com.elrotor.night.city.photo.frames.R.attr.placeholderText, com.elrotor.night.city.photo.frames.R.attr.placeholderTextAppearance, com.elrotor.night.city.photo.frames.R.attr.placeholderTextColor, com.elrotor.night.city.photo.frames.R.attr.prefixText, com.elrotor.night.city.photo.frames.R.attr.prefixTextAppearance, com.elrotor.night.city.photo.frames.R.attr.prefixTextColor, com.elrotor.night.city.photo.frames.R.attr.shapeAppearance, com.elrotor.night.city.photo.frames.R.attr.shapeAppearanceOverlay, com.elrotor.night.city.photo.frames.R.attr.startIconCheckable, com.elrotor.night.city.photo.frames.R.attr.startIconContentDescription, com.elrotor.night.city.photo.frames.R.attr.startIconDrawable, com.elrotor.night.city.photo.frames.R.attr.startIconMinSize, com.elrotor.night.city.photo.frames.R.attr.startIconScaleType, com.elrotor.night.city.photo.frames.R.attr.startIconTint, com.elrotor.night.city.photo.frames.R.attr.startIconTintMode, com.elrotor.night.city.photo.frames.R.attr.suffixText, com.elrotor.night.city.photo.frames.R.attr.suffixTextAppearance, com.elrotor.night.city.photo.frames.R.attr.suffixTextColor};
   public static final int[] THEME_ENFORCEMENT_ATTRS = new int[]{android.R.attr.textAppearance, com.elrotor.night.city.photo.frames.R.attr.enforceMaterialTheme, com.elrotor.night.city.photo.frames.R.attr.enforceTextAppearance};

   @Override
   public Object provideSettings() {
      List flags = FlagRegistry.FLAGS;
      return fa.p.a().t();
   }

   @Override
   public Response copyBytes(final Response resource, final RequestContext requestContext) {
      // A read-only view is taken so that reading through it never changes the decoder's own
      // buffer or exposes it to writes.
      final ByteBuffer buf = ((BufferHolder) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
      int bufferSize = ByteArrays.BUFFER_SIZE;
      ByteArrays.ArraySlice slice;
      // A slice is only built from an accessible, writable backing array. Any other buffer goes to
      // the copying branch below.
      if (!buf.isReadOnly() && buf.hasArray()) {
         byte[] array = buf.array();
         int arrayOffset = buf.arrayOffset();
         int limit = buf.limit();
         slice = new ByteArrays.ArraySlice(array, arrayOffset, limit);
      } else {
         slice = null;
      }

      // Reuse the backing array only when it exactly covers the buffer; otherwise copy the contents.
      byte[] bytes;
      // The backing array is handed out directly only when it starts at offset 0 and its length
      // equals the limit. If the buffer began partway into the array, or ended before its end,
      // passing the array itself would include foreign bytes. Example: an array of 100 with offset
      // 0 and limit 100 is reused, while offset 4 or limit 90 forces a copy.
      if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
         bytes = buf.array();
      } else {
         // A fresh read-only view is used so that moving its position does not disturb buf.
         ByteBuffer copy = buf.asReadOnlyBuffer();
         // The copy is sized to the limit, not to remaining(). Bytes before the current position
         // are therefore included. For example, a limit of 64 with position 10 still yields 64
         // bytes.
         bytes = new byte[copy.limit()];
         ((Buffer) copy).position(0);
         copy.get(bytes);
      }

      return new ByteResponse(bytes);
   }

   /**
    * Values that are already a t5_2 or s5_2 are returned unchanged, so repeated calls never wrap
    * twice. Any other value is wrapped in s5_2 if it is Serializable and in t5_2 otherwise.
    */
   public static r5_2 wrapForSerialization(r5_2 value) {
      return !(value instanceof t5_2) && !(value instanceof s5_2) ? (value instanceof Serializable ? new s5_2(value) : new t5_2(value)) : value;
   }
}
