package cardview;
// Library code R8 merged in: a copy of the material library's internals (badge state, indeterminate progress animator, card view helper), whose package-private types and renamed members can't be reached from here; the served library runs its own, and the app never builds this copy, so the original lines stay unchanged in these comments.

/*
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import anim.MotionDefaults;

import cards.CardMath;
import cards.CardViewApi;
import cards.InsetParams;

import com.bumptech.glide.coM1_2;
import com.google.android.material.card.MaterialCardView;

import app.core2.SharedHolder;

import motion.AnimUtils;

import shape.CardShapeDrawable;
import shape.CutCorner;
import shape.FixedCornerSize;
import shape.RoundedCorner;
import shape.ShapeAppearance;
import shape.ShapeAppearanceBuilder;

import Lpte.ThemeAttrs;

public final class CardViewHelper {
*/
    /**
     * Used for round corners. A 45-degree arc point lies (1 - cos45) * r inside the corner.
     */
    /*
    public static final double cos45;
    public static final ColorDrawable placeholderDrawable;
    public final TimeInterpolator animationInterpolator;
    public final int checkedAnimationDuration;
    public Drawable checkedIcon;
    public ColorStateList checkedIconTint;
    public final MaterialCardView cardView;
    public ShapeAppearance shapeAppearance;
    public final CardShapeDrawable backgroundShape;
    public Drawable foregroundDrawable;
    public int gravity;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public int topInset;
    public ColorStateList outlineTint;
    public int paddingOther;
    public int paddingSide;
    public LayerDrawable contentLayers;
    public final int uncheckAnimationDuration;
    public final Rect foregroundBounds = new Rect();
    public boolean backgroundSet = false;
    public boolean dragged;
    public ValueAnimator animator;
    public float checkedProgress = 0.0f;

    public final CardShapeDrawable foregroundShape;
    public CardShapeDrawable rippleMask;

    static {
        cos45 = Math.cos(Math.toRadians(45.0));
        // Up to API 28, a missing checked icon becomes an empty ColorDrawable. On later versions
        // it stays null.
        placeholderDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    }

    public CardViewHelper(MaterialCardView cardView, AttributeSet attrs) {
        this.cardView = cardView;

        this.backgroundShape = new CardShapeDrawable(cardView.getContext(), attrs, 2130969509, 2132084241);
        this.backgroundShape.initializeElevationOverlay(this.cardView.getContext());
        this.backgroundShape.setShadowColor(-12303292);

        ShapeAppearanceBuilder shapeAppearanceBuilder = this.backgroundShape.state.shapeAppearance.toBuilder();
        TypedArray typedArray = this.cardView.getContext().obtainStyledAttributes(attrs, ThemeAttrs.attrIds, 2130969509, 2132083174);
        // Index 3 sets one size for all four corners. If it is absent, the builder's own sizes are
        // kept.
        if (typedArray.hasValue(3)) {
            float cornerSize = typedArray.getDimension(3, 0.0f);
            shapeAppearanceBuilder.topLeftCornerSize = new FixedCornerSize(cornerSize);
            shapeAppearanceBuilder.topRightCornerSize = new FixedCornerSize(cornerSize);
            shapeAppearanceBuilder.bottomRightCornerSize = new FixedCornerSize(cornerSize);
            shapeAppearanceBuilder.bottomLeftCornerSize = new FixedCornerSize(cornerSize);
        }

        // Must be created before setShapeAppearance, so that the foreground also gets the shape.
        this.foregroundShape = new CardShapeDrawable();
        this.setShapeAppearance(shapeAppearanceBuilder.build());
        Context context = this.cardView.getContext();
        this.animationInterpolator = AnimUtils.loadInterpolator(context, 2130969595, MotionDefaults.defaultInterpolator);
        // Both durations fall back to 300 ms when the theme gives no value.
        this.checkedAnimationDuration = AnimUtils.loadInteger(this.cardView.getContext(), 2130969585, 300);

        this.uncheckAnimationDuration = AnimUtils.loadInteger(this.cardView.getContext(), 2130969584, 300);

        // The typed array is recycled last. It must not be read after this line.
        typedArray.recycle();
    }

    */
    /**
     * How far a corner cuts into the content. For example, a round corner of radius 16 gives about
     * 4.69 and a cut corner of 16 gives 8. Any other treatment gives 0.
     */
    /*
    public static float computeCornerInset(coM1_2 cornerTreatment, float radius) {
        if (cornerTreatment instanceof RoundedCorner) {
            return (float)((1.0 - cos45) * radius);
        }
        if (cornerTreatment instanceof CutCorner) {
            return radius / 2.0f;
        }
        return 0.0f;
    }

    */
    /**
     * A clickable card gets the ripple and checked-icon layers. Otherwise it gets just the shape.
     * The view is touched only when the drawable instance changes.
     */
    /*
    public final void updateForeground() {
        Drawable drawable = this.foregroundDrawable;

        Drawable drawable3;
        if (this.isClickableInHierarchy()) {
            drawable3 = this.getContentLayer();
        }
        else {
            drawable3 = this.foregroundShape;
        }
        this.foregroundDrawable = drawable3;

        Drawable drawable2 = this.foregroundDrawable;
        if (drawable != drawable2) {
            // An existing inset wrapper is reused with its current insets, and only its inner
            // drawable is swapped.
            if (this.cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable)this.cardView.getForeground()).setDrawable(drawable2);
            }
            else {
                this.cardView.setForeground(this.wrapForeground(drawable2));
            }
        }
    }

    public final void updateContentPadding() {
        int overlapFlag;
        float computeMaxCornerInset;
        if (this.cardView.getPreventCornerOverlap() && !this.backgroundShape.isRoundRect()) {
            overlapFlag = 1;
        }
        else {
            overlapFlag = 0;
        }
        if (overlapFlag == 0 && !this.shouldPadContent()) {
            computeMaxCornerInset = 0.0f;
        }
        else {
            computeMaxCornerInset = this.computeMaxCornerInset();
        }
        MaterialCardView cardView = this.cardView;
        float compatInset;
        if (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()) {
            compatInset = (float)((1.0 - cos45) * cardView.getCardViewRadius());
        }
        else {
            compatInset = 0.0f;
        }

        // The value is cut toward zero and can be negative. For example, 4.69 - 0 gives 4.
        final int inset = (int)(computeMaxCornerInset - compatInset);
        final Rect rect = this.foregroundBounds;
        int left = rect.left + inset;
        int top = rect.top + inset;
        int right = rect.right + inset;
        int bottom = rect.bottom + inset;
        cardView.contentPadding.set(left, top, right, bottom);
        final SharedHolder sharedHolder = cardView.cardDelegate;
        // Without compat padding, the delegate insets are reset to zero. With it, they are the
        // rounded-up shadow insets.
        if (!((CardViewApi)sharedHolder.second).getUseCompatPadding()) {
            sharedHolder.setInsets(0, 0, 0, 0);
            return;
        }
        InsetParams insetParams = ((InsetParams)sharedHolder.first);
        final float cornerRadius = insetParams.cornerRadius;
        final float maxElevation = insetParams.maxElevation;
        final CardViewApi cardViewApi = (CardViewApi)sharedHolder.second;
        final int horizontalInset = (int)Math.ceil(CardMath.getHorizontalInset(cornerRadius, maxElevation, cardViewApi.getPreventCornerOverlap()));
        final int verticalInset = (int)Math.ceil(CardMath.getVerticalInset(cornerRadius, maxElevation, cardViewApi.getPreventCornerOverlap()));
        sharedHolder.setInsets(horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    */
    /**
     * Both objects are built lazily and only once. Layer 2 gets an id so that setCheckedIcon can
     * replace the icon later.
     */
    /*
    public final LayerDrawable getContentLayer() {
        if (this.rippleDrawable == null) {
            this.rippleMask = new CardShapeDrawable(this.shapeAppearance);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleMask);
        }
        if (this.contentLayers == null) {
            final Drawable[] layers = { this.rippleDrawable, this.foregroundShape, this.checkedIcon };
            (this.contentLayers = new LayerDrawable(layers)).setId(2, 2131362869);
        }
        return this.contentLayers;
    }

    */
    /**
     * With compat padding, vertical = ceil(1.5 * maxElevation + cornerInset) and horizontal =
     * ceil(maxElevation + cornerInset). For example, an elevation of 4 with no corner inset gives
     * 6 and 4.
     */
    /*
    public final NoPaddingInsetDrawable wrapForeground(final Drawable drawable) {
        final CardViewApi cardViewApi = this.cardView;
        int horizontalInset;
        int verticalInset;
        if (cardViewApi.getUseCompatPadding()) {
            verticalInset = (int)Math.ceil(cardViewApi.getMaxCardElevation() * 1.5f + (this.shouldPadContent() ? this.computeMaxCornerInset() : 0.0f));
            horizontalInset = (int)Math.ceil(cardViewApi.getMaxCardElevation() + (this.shouldPadContent() ? this.computeMaxCornerInset() : 0.0f));
        }
        else {
            horizontalInset = 0;
            verticalInset = horizontalInset;
        }
        return new NoPaddingInsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    public final void setShapeAppearance(final ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        this.backgroundShape.setShapeAppearanceModel(shapeAppearance);
        // The shadow is drawn by this shape only when it is not a plain rounded rectangle.
        this.backgroundShape.shadowEnabled = !this.backgroundShape.isRoundRect();
        final CardShapeDrawable foregroundShape = this.foregroundShape;
        // The foreground and the ripple mask may not exist yet, so each is updated only if
        // present.
        if (foregroundShape != null) {
            foregroundShape.setShapeAppearanceModel(shapeAppearance);
        }
        final CardShapeDrawable rippleMask = this.rippleMask;
        if (rippleMask != null) {
            rippleMask.setShapeAppearanceModel(shapeAppearance);
        }
    }

    */
    /**
     * True only when overlap prevention, a round-rect shape and compat padding all apply.
     */
    /*
    public final boolean shouldPadContent() {
        final CardViewApi cardView = this.cardView;
        return cardView.getPreventCornerOverlap() && this.backgroundShape.isRoundRect() && cardView.getUseCompatPadding();
    }

    */
    /**
     * The result is the clickable state of the topmost view reached by the walk.
     */
    /*
    public final boolean isClickableInHierarchy() {
        View view = this.cardView;
        if (view.isClickable()) {
            return true;
        }
        // Walk up through parents whose pressed state this view duplicates.
        while (view.isDuplicateParentStateEnabled() && view.getParent() instanceof View) {
            view = (View)view.getParent();
        }
        return view.isClickable();
    }

    public final void updateBackground() {
        // The background shape is applied only while backgroundSet is false. The foreground is
        // always rewrapped.
        if (!this.backgroundSet) {
            cardView.setBackgroundInternal(wrapForeground(backgroundShape));
        }
        cardView.setForeground(wrapForeground(foregroundDrawable));
    }

    */
    /**
     * Places the checked icon, which is layer 2. Nothing happens until the content layers exist.
     */
    /*
    public final void updateLayerInsets(final int width, final int height) {
        if (this.contentLayers != null) {
            final MaterialCardView cardView = this.cardView;
            int verticalPadding;
            int horizontalPadding;
            if (cardView.getUseCompatPadding()) {
                // The padding is doubled because it covers both sides. For example, an elevation
                // of 4 gives 12 vertically and 8 horizontally.
                verticalPadding = (int)Math.ceil((cardView.getMaxCardElevation() * 1.5f + (this.shouldPadContent() ? this.computeMaxCornerInset() : 0.0f)) * 2.0f);
                horizontalPadding = (int)Math.ceil((cardView.getMaxCardElevation() + (this.shouldPadContent() ? this.computeMaxCornerInset() : 0.0f)) * 2.0f);
            }
            else {
                verticalPadding = 0;
                horizontalPadding = 0;
            }
            final int gravity = this.gravity;
            int startInset;
            // 0x800005 is Gravity.END. End gravity pins the icon at paddingSide from the end edge.
            if ((gravity & 0x800005) == 0x800005) {
                startInset = width - this.paddingSide - this.paddingOther - horizontalPadding;
            }
            else {
                startInset = this.paddingSide;
            }
            int layerBottom;
            // 0x50 is Gravity.BOTTOM. Bottom gravity pins the icon at paddingSide from the bottom
            // edge.
            if ((gravity & 0x50) == 0x50) {
                layerBottom = this.paddingSide;
            }
            else {
                layerBottom = height - this.paddingSide - this.paddingOther - verticalPadding;
            }
            int endInset;
            if ((gravity & 0x800005) == 0x800005) {
                endInset = this.paddingSide;
            }
            else {
                endInset = width - this.paddingSide - this.paddingOther - horizontalPadding;
            }
            int layerTop;
            if ((gravity & 0x50) == 0x50) {
                layerTop = height - this.paddingSide - this.paddingOther - verticalPadding;
            }
            else {
                layerTop = this.paddingSide;
            }
            int leftInset;
            int rightInset;
            // 1 is the right-to-left layout direction.
            if (cardView.getLayoutDirection() == 1) {
                leftInset = endInset;
                rightInset = startInset;
            }
            else {
                leftInset = startInset;
                rightInset = endInset;
            }
            this.contentLayers.setLayerInset(2, leftInset, layerTop, rightInset, layerBottom);
        }
    }

    */
    /**
     * Does nothing without an icon, and checkedProgress then stays as it was.
     */
    /*
    public final void setChecked(final boolean checked, final boolean animate) {
        final Drawable checkedIcon = this.checkedIcon;
        if (checkedIcon != null) {
            float progress = 0.0f;
            final int hiddenAlpha = 0;
            if (animate) {
                float target;
                if (checked) {
                    target = 1.0f;
                }
                else {
                    target = 0.0f;
                }
                float remaining;
                if (checked) {
                    // Only the unfinished part is animated. For example, progress 0.5 with a 300
                    // ms duration runs for 150 ms.
                    remaining = 1.0f - this.checkedProgress;
                }
                else {
                    remaining = this.checkedProgress;
                }
                final ValueAnimator animator = this.animator;
                // A running animation is cancelled first, so that two animators never fight over
                // the progress.
                if (animator != null) {
                    animator.cancel();
                    this.animator = null;
                }
                (this.animator = ValueAnimator.ofFloat(this.checkedProgress, target)).addUpdateListener(new com.google.android.material.slider.cOm1_2(this, 2));
                this.animator.setInterpolator(this.animationInterpolator);

                int duration;
                if (checked) {
                    duration = this.checkedAnimationDuration;
                } else {
                    duration = this.uncheckAnimationDuration;
                }

                this.animator.setDuration((long)(duration * remaining));
                this.animator.start();
            }
            else {
                // Without animation, the icon jumps straight to fully hidden (0) or fully shown
                // (255).
                int alpha = hiddenAlpha;
                if (checked) {
                    alpha = 255;
                }
                checkedIcon.setAlpha(alpha);
                if (checked) {
                    progress = 1.0f;
                }
                this.checkedProgress = progress;
            }
        }
    }

    */
    /**
     * Returns the largest inset of the four corners. When cornerValues is set, entries 0, 1 and 2
     * give the top-right, bottom-right and bottom-left sizes.
     */
    /*
    public final float computeMaxCornerInset() {
        final ShapeAppearance shapeModel = this.shapeAppearance;
        final coM1_2 topLeftCorner = shapeModel.topLeftCorner;
        final CardShapeDrawable backgroundShape = this.backgroundShape;
        final float topLeftInset = computeCornerInset(topLeftCorner, backgroundShape.getTopLeftCornerResolvedSize());
        final coM1_2 topRightCorner = shapeModel.topRightCorner;
        float[] cornerValues = backgroundShape.cornerValues;
        float topRightSize;
        if (cornerValues != null) {
            topRightSize = cornerValues[0];
        }
        else {
            topRightSize = backgroundShape.state.shapeAppearance.topRightCornerSize.getCornerSize(backgroundShape.getBoundsAsRect());
        }
        final float max = Math.max(topLeftInset, computeCornerInset(topRightCorner, topRightSize));
        final coM1_2 bottomRightCorner = shapeModel.bottomRightCorner;
        cornerValues = backgroundShape.cornerValues;
        float otherSize;
        if (cornerValues != null) {
            otherSize = cornerValues[1];
        }
        else {
            otherSize = backgroundShape.state.shapeAppearance.bottomRightCornerSize.getCornerSize(backgroundShape.getBoundsAsRect());
        }
        final float max2 = Math.max(max, computeCornerInset(bottomRightCorner, otherSize));
        final coM1_2 bottomLeftCorner = shapeModel.bottomLeftCorner;
        cornerValues = backgroundShape.cornerValues;
        if (cornerValues != null) {
            otherSize = cornerValues[2];
        }
        else {
            otherSize = backgroundShape.state.shapeAppearance.bottomLeftCornerSize.getCornerSize(backgroundShape.getBoundsAsRect());
        }
        return Math.max(max2, computeCornerInset(bottomLeftCorner, otherSize));
    }

    public final void setCheckedIcon(final Drawable checkedIcon) {
        if (checkedIcon != null) {
            // mutate() keeps this tint from affecting other users of the same drawable.
            this.checkedIcon = checkedIcon.mutate();
            this.checkedIcon.setTintList(this.checkedIconTint);
            this.setChecked(this.cardView.checked, false);
        }
        else {
            // On API 29 and up, this leaves the icon null.
            this.checkedIcon = CardViewHelper.placeholderDrawable;
        }
        final LayerDrawable contentLayers = this.contentLayers;
        if (contentLayers != null) {
            // The icon is swapped by layer id so that the layer insets stay in place.
            contentLayers.setDrawableByLayerId(2131362869, this.checkedIcon);
        }
    }
}

    */