/*
 * Reads NV21 frames from a file, blurs each in place with a GaussBlur set up from system
 * properties, prints its return code, writes the frame out, then stops and releases the blur.
 */
package com.elsanor.gaussblurjar;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's example, playing the app's part: blurs the raw NV21 frames of the file -Din into
 * -Dout, as an app passes camera frames. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class BlurExample {
    @Test
    public void blurFile() throws IOException {
        int width = Integer.getInteger("width"), height = Integer.getInteger("height");
        GaussBlur blur = new GaussBlur(width, height, Integer.getInteger("fps"));
        blur.startGaussBlur(Integer.getInteger("level"), Integer.getInteger("duration"));
        // One NV21 frame is the luma plane plus half as much interleaved chroma, e.g. 16x8 gives
        // 128 + 64 = 192 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        try (FileInputStream in = new FileInputStream(System.getProperty("in"));
             FileOutputStream out = new FileOutputStream(System.getProperty("out"))) {
            // A short read ends the loop, so a trailing partial frame is dropped.
            for (int number = 0; in.readNBytes(frame, 0, frame.length) == frame.length; number++) {
                System.out.println("frame " + number + ": " + blur.processFrame(frame, width, height));
                out.write(frame);
            }
        }
        blur.stopGaussBlur();
        blur.release();
    }
}
