/*
 * Configures an ImageDecoder once the image header is read, using the size and decode options
 * captured at construction. It chooses a hardware or software allocator, sets a low-RAM memory
 * policy for RGB_565 requests, and scales the output through the chosen scale strategy. It also
 * picks a target color space when a preference is set. The constructor copies every option once,
 * so later changes to the DecodeOptions object do not affect this listener.
 */
package app.image;

import app.decode.AppContainer;
import app.decode.DurationFormatter;
import app.decode.IntegrityPrefs;
import app.load.BitmapFormat;
import app.load.ColorSpacePreference;
import app.load.DecodeOption;
import app.load.DecodeOptions;
import app.ui2.DeviceApiHelper;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

public final class ResizingHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final BitmapFormat preferredConfig;
    public final ColorSpacePreference colorSpace;
    public final int requestedHeight;
    public final int requestedWidth;
    public final AppContainer scaleStrategy;
    public final boolean mutable;
    public final IntegrityPrefs options = IntegrityPrefs.getInstance();

    public ResizingHeaderListener(int width, int height, DecodeOptions decodeOptions) {
        this.requestedWidth = width;
        this.requestedHeight = height;
        this.preferredConfig = (BitmapFormat) decodeOptions.get(DurationFormatter.FORMAT_OPTION);
        this.scaleStrategy = (AppContainer) decodeOptions.get(AppContainer.SCALE_OPTION);
        DecodeOption hardwareOption = DurationFormatter.HARDWARE_CONFIG_OPTION;
        // True only when the option is present and set to TRUE. A missing value gives false
        // without unboxing null.
        this.mutable = decodeOptions.get(hardwareOption) != null && ((Boolean) decodeOptions.get(hardwareOption)).booleanValue();
        this.colorSpace = (ColorSpacePreference) decodeOptions.get(DurationFormatter.COLOR_SPACE_OPTION);
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        ColorSpace colorSpace;
        // The requested width, height and mutable flag go to the shared IntegrityPrefs instance,
        // whose answer alone chooses the allocator.
        if (this.options.allowsHardwareConfig(this.requestedWidth, this.requestedHeight, this.mutable, false)) {
            imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }
        // Only the RGB_565 preference changes the memory policy; every other format keeps the
        // decoder's default.
        if (this.preferredConfig == BitmapFormat.PREFER_RGB_565) {
            imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        imageDecoder.setOnPartialImageListener(new NoOpPartialImageListener());
        Size size = imageInfo.getSize();
        int targetWidth = this.requestedWidth;
        // Integer.MIN_VALUE for either dimension means keep the source's own size on that axis.
        if (targetWidth == Integer.MIN_VALUE) {
            targetWidth = size.getWidth();
        }
        int targetHeight = this.requestedHeight;
        if (targetHeight == Integer.MIN_VALUE) {
            targetHeight = size.getHeight();
        }
        // The strategy returns one factor applied to both axes, which keeps the aspect ratio. For
        // example, an 800x600 source with a factor of 0.5 gives a target of 400x300 after
        // Math.round.
        float scaleFactor = this.scaleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        int scaledWidth = Math.round(scaleFactor * size.getWidth());
        int scaledHeight = Math.round(size.getHeight() * scaleFactor);
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        imageDecoder.setTargetSize(scaledWidth, scaledHeight);
        ColorSpacePreference preference = this.colorSpace;
        if (preference != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Display P3 is used only when it was requested and the source's own color space
                // exists and is wide-gamut. Every other case falls back to sRGB.
                if (preference == ColorSpacePreference.DISPLAY_P3 && imageInfo.getColorSpace() != null && imageInfo.getColorSpace().isWideGamut()) {
                    colorSpace = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
                } else {
                    colorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
                }
                imageDecoder.setTargetColorSpace(colorSpace);
            } else if (Build.VERSION.SDK_INT >= 26) {
                ColorSpace.Named named = ColorSpace.Named.SRGB;
                imageDecoder.setTargetColorSpace(DeviceApiHelper.getSrgbColorSpace());
            }
        }
    }
}
