/*
 * Checks that MyUtil.createFramedPhoto returns a bitmap of the requested 120x180 size that keeps
 * the image inside a 12-pixel rounded frame. NATIVE graphics mode makes Robolectric really draw
 * pixels, so getPixel reads the drawn result.
 */
package org.briraro.picture;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyUtilTest {

	@Test
	public void framedPhotoIsImageClippedToRoundedRectangle() {
		Bitmap image = Bitmap.createBitmap(120, 180, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.BLUE);
		Bitmap framed = MyUtil.createFramedPhoto(120, 180, image, 12);
		assertEquals(120, framed.getWidth());
		assertEquals(180, framed.getHeight());
		// Pixel (0,0) lies outside the 12-pixel corner arc, so it stays transparent; the centre
		// (60,90) takes the image's blue.
		assertEquals(Color.TRANSPARENT, framed.getPixel(0, 0));
		assertEquals(Color.BLUE, framed.getPixel(60, 90));
	}
}
