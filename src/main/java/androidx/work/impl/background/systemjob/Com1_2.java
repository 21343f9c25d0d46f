package androidx.work.impl.background.systemjob;

import android.graphics.ImageDecoder;

/** ImageDecoder settings that an image decode's header listener calls (API 28 helpers merged here). */
public final class Com1_2 {
    private Com1_2() {
    }

    /** Decode into a hardware bitmap. */
    public static void protected_(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    /** Decode into a software bitmap. */
    public static void public_(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    /** Save memory (RGB 565 where the image allows it). */
    public static void if_(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
