/*
 * Tests StreamMediaSource's positional reads over a SeekableByteInput whose bytes equal their
 * index, so the values read show the offset they came from. It covers forward and backward seeks
 * and a read cut at the end. It also covers the codes for zero-length, negative and past-end
 * reads, and the refusal of a stream without mark support.
 */
package media.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamMediaSourceTest {
    /**
     * Byte i holds i; that stays exact as a signed byte up to n = 128, more than the 100 used
     * here.
     */
    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) i;
        return b;
    }

    @Test
    public void readsAtAnyPositionSeekingForwardAndBack() {
        StreamMediaSource source = new StreamMediaSource(new SeekableByteInput(bytes(100)));
        byte[] buf = new byte[5];

        assertEquals(5, source.readAt(10, buf, 0, 5));
        assertArrayEquals(new byte[]{10, 11, 12, 13, 14}, buf);
        // Going back resets the stream to its start and skips again.
        assertEquals(5, source.readAt(2, buf, 0, 5));
        assertArrayEquals(new byte[]{2, 3, 4, 5, 6}, buf);
        // A read that runs past the end is cut to what is left.
        assertEquals(2, source.readAt(98, buf, 0, 5));
        // After reading 2 of 5, the buffer still holds 4, 5, 6 from the previous read behind 98,
        // 99, so only the first 2 are compared.
        assertArrayEquals(new byte[]{98, 99}, Arrays.copyOf(buf, 2));
    }

    @Test
    public void emptyNegativeAndPastEndReads() {
        StreamMediaSource source = new StreamMediaSource(new SeekableByteInput(bytes(10)));
        byte[] buf = new byte[4];
        // A zero-length read gives 0 even at a valid position; a negative position or one past the
        // 10 bytes gives -1.
        assertEquals(0, source.readAt(3, buf, 0, 0));
        assertEquals(-1, source.readAt(-1, buf, 0, 4));
        assertEquals(-1, source.readAt(50, buf, 0, 4));
    }

    @Test(expected = IllegalArgumentException.class)
    public void streamWithoutMarkIsRefused() {
        // Mark support is turned off, and the constructor must refuse such a stream, since going
        // back relies on resetting it to its start.
        new SeekableByteInput(new FilterInputStream(new ByteArrayInputStream(bytes(4))) {
            @Override
            public boolean markSupported() {
                return false;
            }
        });
    }
}
