/*
 * Drives GaussBlur through start, processFrame, stop and release on a striped 16x8 NV21 frame,
 * checking return codes and that frames change in place only while a blur runs.
 */
package com.elsanor.gaussblurjar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GaussBlurTest {
    private static final int W = 16, H = 8;

    /** An NV21 frame whose luma columns alternate black and white, with grey chroma. */
    private static byte[] stripes() {
        byte[] frame = new byte[W * H * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < W * H; i++) {
            // W is even, so every row starts on white and the luma columns alternate.
            frame[i] = (byte) (i % 2 == 0 ? 255 : 0);
        }
        return frame;
    }

    private static void assertBlurred(byte[] frame) {
        // Index 4*16+8 = 72 is a white pixel; landing between 97 and 159 shows it was mixed with
        // its black neighbours.
        int middle = frame[H / 2 * W + W / 2] & 0xff;
        assertTrue("luma " + middle, middle > 96 && middle < 160);
        // Byte 131 lies in the chroma plane and must keep its grey 128.
        assertEquals(128, frame[W * H + 3] & 0xff);
    }

    @Test
    public void blursFramesInPlaceUntilTheDuration() {
        GaussBlur blur = new GaussBlur(W, H, 25);
        // At 25 fps a frame spans 40 ms, so 80 ms covers frames 0 and 1; the third still returns
        // GBE_SUCCESS but comes back unchanged.
        blur.startGaussBlur(2, 80);
        for (int i = 0; i < 3; i++) {
            byte[] frame = stripes();
            assertEquals(GaussBlur.GBE_SUCCESS, blur.processFrame(frame, W, H));
            if (i < 2) {
                assertBlurred(frame);
            } else {
                assertArrayEquals(stripes(), frame);
            }
        }
        blur.release();
    }

    @Test
    public void stopLeavesFramesAloneUntilStartedAgain() {
        GaussBlur blur = new GaussBlur(W, H, 25);
        // Stopping before any start, or twice, must not throw.
        blur.stopGaussBlur();
        blur.startGaussBlur(2, 1000);
        blur.stopGaussBlur();
        blur.stopGaussBlur();
        byte[] frame = stripes();
        assertEquals(GaussBlur.GBE_START, blur.processFrame(frame, W, H));
        assertArrayEquals(stripes(), frame);
        blur.startGaussBlur(2, 1000);
        assertEquals(GaussBlur.GBE_SUCCESS, blur.processFrame(frame, W, H));
        assertBlurred(frame);
        blur.release();
    }

    @Test
    public void errorCodes() {
        GaussBlur blur = new GaussBlur(W, H, 25);
        assertEquals(GaussBlur.GBE_START, blur.processFrame(stripes(), W, H));
        // A negative level throws and leaves the blur unstarted.
        assertThrows(IllegalStateException.class, () -> blur.startGaussBlur(-1, 1000));
        assertEquals(GaussBlur.GBE_START, blur.processFrame(stripes(), W, H));
        blur.startGaussBlur(2, 1000);
        byte[] frame = stripes();
        // Swapped dimensions are rejected before the frame is touched.
        assertEquals(GaussBlur.GBE_PARAMETER, blur.processFrame(frame, H, W));
        assertArrayEquals(stripes(), frame);
        // A luma-only buffer, 128 bytes instead of 192, is reported as GBE_NATIVE.
        assertEquals(GaussBlur.GBE_NATIVE, blur.processFrame(new byte[W * H], W, H));
        blur.release();
    }

    @Test
    public void releaseFreesTheNativeSide() throws Exception {
        GaussBlur blur = new GaussBlur(W, H, 25);
        blur.startGaussBlur(2, 1000);
        blur.release();
        // Release zeroes the private native handle; afterwards processing reports GBE_NATIVE and a
        // second release still returns.
        Field field = GaussBlur.class.getDeclaredField("mNativeGaussBlur");
        field.setAccessible(true);
        assertEquals(0L, field.getLong(blur));
        assertEquals(GaussBlur.GBE_NATIVE, blur.processFrame(stripes(), W, H));
        blur.release();
    }
}
