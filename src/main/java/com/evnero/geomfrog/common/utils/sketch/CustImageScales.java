/*
 * Computes zoom limits for a zoomable image view from the view, drawable and full image sizes, the
 * rotation and the scale type. reset does all the work: it swaps width and height when the
 * rotation is not a multiple of 180, derives the fit (full), fill and original-pixel scales, asks
 * getInitScale for the starting scale, then picks min and max by read mode or scale type and
 * stores them in fields. The getters only return those fields, so their values reflect the last
 * reset, or the defaults before any reset and after clean.
 */
package com.evnero.geomfrog.common.utils.sketch;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.decode.ImageSizeCalculator;
import me.panpf.sketch.zoom.Sizes;
import me.panpf.sketch.zoom.ZoomScales;

public class CustImageScales implements ZoomScales {
    private static final float DEFAULT_MINIMUM_SCALE = 1.0f;
    private static final float DEFAULT_MAXIMUM_SCALE = 1.75f;
    /**
     * Shared static array that getZoomScales hands out before the first reset and again after
     * clean.
     */
    private static final float[] DEFAULT_DOUBLE_CLICK_ZOOM_SCALES = {DEFAULT_MINIMUM_SCALE, DEFAULT_MAXIMUM_SCALE};

    /**
     * Scale at which one drawable pixel shows one source image pixel, the larger of the two axis
     * ratios; e.g. a 2000x1000 image decoded as a 500x250 drawable gives 4.
     */
    private float originZoomScale;
    /**
     * Scale at which the drawable covers the whole view, the larger of the two view/drawable
     * factors.
     */
    private float fillZoomScale;
    /**
     * Scale at which the whole drawable fits inside the view, the smaller of the two view/drawable
     * factors.
     */
    private float fullZoomScale;
    private float initZoomScale;
    private float minZoomScale = DEFAULT_MINIMUM_SCALE;
    private float maxZoomScale = DEFAULT_MAXIMUM_SCALE;

    private float[] doubleClickZoomScales = DEFAULT_DOUBLE_CLICK_ZOOM_SCALES;

    @Override
    public void reset(Context context, Sizes sizes, ImageView.ScaleType scaleType, float rotateDegrees, boolean readModeDecider) {
        // Any rotation that is not a multiple of 180 (90, 270, -90, and also angles like 45) swaps
        // width and height for both drawable and image, so every factor below is measured against
        // the rotated bounds.
        float unsafeRotateDegrees = rotateDegrees % 180;
        int drawableWidth = unsafeRotateDegrees == 0 ? sizes.drawableSize.getWidth() : sizes.drawableSize.getHeight();
        int drawableHeight = unsafeRotateDegrees == 0 ? sizes.drawableSize.getHeight() : sizes.drawableSize.getWidth();
        int imageWidth = unsafeRotateDegrees == 0 ? sizes.imageSize.getWidth() : sizes.imageSize.getHeight();
        int imageHeight = unsafeRotateDegrees == 0 ? sizes.imageSize.getHeight() : sizes.imageSize.getWidth();

        // 横图图片铺满屏幕后的缩放倍数，也是竖图适应屏幕时的缩放倍数
        float widthScaleFactor = sizes.viewSize.getWidth() / (float) drawableWidth;
        // 竖图图片铺满屏幕后的缩放倍数，也是横图适应屏幕时的缩放倍数
        float heightScaleFactor = sizes.viewSize.getHeight() / (float) drawableHeight;

        // True when the drawable is larger than the view on either axis; only used to decide
        // whether CENTER_INSIDE shrinks like FIT_CENTER or stays at 1.0 like CENTER.
        boolean moreThanDrawable = drawableWidth > sizes.viewSize.getWidth() || drawableHeight > sizes.viewSize.getHeight();
        ScaleType finalScaleType;
        // MATRIX gets the FIT_CENTER rules.
        if (scaleType == ScaleType.MATRIX) {
            finalScaleType = ScaleType.FIT_CENTER;
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            finalScaleType = moreThanDrawable ? ScaleType.FIT_CENTER : ScaleType.CENTER;
        } else {
            finalScaleType = scaleType;
        }

        // Worked example: view 1080x1920 and drawable 540x1920 give a width factor of 2 and a
        // height factor of 1, so full is 1 and fill is 2. A zero drawable side makes the float
        // division give Infinity, or NaN if the view side is zero as well.
        fullZoomScale = Math.min(widthScaleFactor, heightScaleFactor);
        fillZoomScale = Math.max(widthScaleFactor, heightScaleFactor);
        originZoomScale = Math.max(imageWidth / (float) drawableWidth, imageHeight / (float) drawableHeight);

        // getInitScale applies the same MATRIX and CENTER_INSIDE mapping again; passing the mapped
        // type does no harm, since FIT_CENTER and CENTER go through that mapping unchanged.
        initZoomScale = getInitScale(context, sizes, finalScaleType, rotateDegrees ,readModeDecider);

        ImageSizeCalculator sizeCalculator = Sketch.with(context).getConfiguration().getSizeCalculator();
        // Read mode for very tall or very wide images: both branches allow zooming out to fit and
        // in to the larger of original pixels or fill. The height test runs first, so an image
        // that passes both tests takes this branch, with the same result.
        if (readModeDecider && sizeCalculator.canUseReadModeByHeight(imageWidth, imageHeight)) { //  长图
            minZoomScale = fullZoomScale;
            maxZoomScale = Math.max(originZoomScale, fillZoomScale);
        } else if (readModeDecider && sizeCalculator.canUseReadModeByWidth(imageWidth, imageHeight)) {
            minZoomScale = fullZoomScale;
            maxZoomScale = Math.max(originZoomScale, fillZoomScale);
        } else {
            // CENTER keeps 1.0 as the lower limit.
            if (finalScaleType == ScaleType.CENTER) {
                minZoomScale = DEFAULT_MINIMUM_SCALE;
                maxZoomScale = Math.max(originZoomScale, fillZoomScale);
            } else if (finalScaleType == ScaleType.CENTER_CROP) {
                // CENTER_CROP never zooms out past fill, and the maximum is at least 1.5 times
                // fill; e.g. fill 2 gives a maximum of 3 unless the original scale is larger.
                minZoomScale = fillZoomScale;
                maxZoomScale = Math.max(originZoomScale, fillZoomScale * 1.5f);
            } else if (finalScaleType == ScaleType.FIT_START || finalScaleType == ScaleType.FIT_CENTER || finalScaleType == ScaleType.FIT_END) {
                minZoomScale = fullZoomScale;
                // When the original scale is only slightly above fill (within 20%), the cap is
                // fill. With fill 2, an original of 2.3 gives a maximum of 2; an original of 2.5
                // is above 2.4, so the maximum becomes 2.5.
                if (originZoomScale > fillZoomScale && fillZoomScale * 1.2f >= originZoomScale) {
                    maxZoomScale = fillZoomScale;
                } else {
                    maxZoomScale = Math.max(originZoomScale, fillZoomScale);
                }
                // Keeps at least a 1.5x zoom range above the fit scale; e.g. full 1 and a maximum
                // of 1 becomes 1.5.
                maxZoomScale = Math.max(maxZoomScale, minZoomScale * 1.5f);
            } else if (finalScaleType == ScaleType.FIT_XY) {
                minZoomScale = maxZoomScale = fullZoomScale;
            } else {
                minZoomScale = maxZoomScale = fullZoomScale;
            }
        }

        // Swaps by arithmetic instead of a plain temp swap: min 3 and max 2 give tmp 2, then max
        // 5, min 2 and finally max 3.
        if (minZoomScale > maxZoomScale) {
            // 纠正最大最小值的大小关系
            float tmp = maxZoomScale;
            maxZoomScale = minZoomScale + maxZoomScale;
            minZoomScale = maxZoomScale - minZoomScale;
            maxZoomScale = maxZoomScale - tmp;
        }
        // Whatever the branches above chose, the stored maximum is fixed at 50 from here on; only
        // minZoomScale keeps its computed value.
        maxZoomScale = 50;

        // Double tap steps between the computed minimum and 50; a new array is built on each
        // reset, so the shared default array is left as it is.
        doubleClickZoomScales = new float[]{minZoomScale, 50};
    }

    /**
     * Returns the starting scale. In read mode a tall image fills the view width (width factor)
     * and a wide one fills the view height (height factor). Otherwise CENTER gives 1.0,
     * CENTER_CROP gives the fill factor, FIT_START, FIT_CENTER and FIT_END give the fit factor,
     * and FIT_XY or any other type gives 1.0.
     */
    private float getInitScale(Context context, Sizes sizes, ImageView.ScaleType scaleType, float rotateDegrees, boolean readModeDecider) {
        float unsafeRotateDegrees = rotateDegrees % 180;

        int drawableWidth = unsafeRotateDegrees == 0 ? sizes.drawableSize.getWidth() : sizes.drawableSize.getHeight();
        int drawableHeight = unsafeRotateDegrees == 0 ? sizes.drawableSize.getHeight() : sizes.drawableSize.getWidth();

        int imageWidth = unsafeRotateDegrees == 0 ? sizes.imageSize.getWidth() : sizes.imageSize.getHeight();
        int imageHeight = unsafeRotateDegrees == 0 ? sizes.imageSize.getHeight() : sizes.imageSize.getWidth();

        float widthScaleFactor = (float) sizes.viewSize.getWidth() / drawableWidth;   // 横图放大到View宽度时的缩放倍数
        float heightScaleFactor = (float) sizes.viewSize.getHeight() / drawableHeight; // 竖图放大到View高度时的缩放倍数
        boolean moreThanDrawable = drawableWidth > sizes.viewSize.getWidth() || drawableHeight > sizes.viewSize.getHeight();

        ImageSizeCalculator sizeCalculator = Sketch.with(context).getConfiguration().getSizeCalculator();

        if (scaleType == ScaleType.MATRIX) {
            scaleType = ScaleType.FIT_CENTER;
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            scaleType = moreThanDrawable ? ScaleType.FIT_CENTER : ScaleType.CENTER;
        }

        if (readModeDecider && sizeCalculator.canUseReadModeByHeight(imageWidth, imageHeight)) {
            return widthScaleFactor;
        } else if (readModeDecider && sizeCalculator.canUseReadModeByWidth(imageWidth, imageHeight)) {
            return heightScaleFactor;
        } else if (scaleType == ScaleType.CENTER) {
            return DEFAULT_MINIMUM_SCALE;
        } else if (scaleType == ScaleType.CENTER_CROP) {
            return Math.max(widthScaleFactor, heightScaleFactor);
        } else if (scaleType == ScaleType.FIT_START) {
            return Math.min(widthScaleFactor, heightScaleFactor);
        } else if (scaleType == ScaleType.FIT_END) {
            return Math.min(widthScaleFactor, heightScaleFactor);
        } else if (scaleType == ScaleType.FIT_CENTER) {
            return Math.min(widthScaleFactor, heightScaleFactor);
        } else if (scaleType == ScaleType.FIT_XY) {
            return DEFAULT_MINIMUM_SCALE;
        } else {
            return DEFAULT_MINIMUM_SCALE;
        }
    }

    @Override
    public float getMinZoomScale() {
        return minZoomScale;
    }

    @Override
    public float getMaxZoomScale() {
        return maxZoomScale;
    }

    @Override
    public float getInitZoomScale() {
        return initZoomScale;
    }

    @Override
    public float getFullZoomScale() {
        return fullZoomScale;
    }

    @Override
    public float getFillZoomScale() {
        return fillZoomScale;
    }

    @Override
    public float getOriginZoomScale() {
        return originZoomScale;
    }

    @Override
    public float[] getZoomScales() {
        // Returns the stored array itself, not a copy, so a caller that writes to it changes what
        // later calls see.
        return doubleClickZoomScales;
    }

    @Override
    public void clean() {
        // Puts the limits back to their defaults; initZoomScale keeps the value from the last
        // reset.
        minZoomScale = originZoomScale = fullZoomScale = fillZoomScale = DEFAULT_MINIMUM_SCALE;
        maxZoomScale = DEFAULT_MAXIMUM_SCALE;
        doubleClickZoomScales = DEFAULT_DOUBLE_CLICK_ZOOM_SCALES;
    }
}
