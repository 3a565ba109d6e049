/*
 * Turns asset PNGs that still carry a one-pixel nine-patch border into drawables.
 * loadNinePatchDrawable calls loadAssetBitmap, which decodes through decodeNinePatch;
 * createNinePatchChunk builds the chunk from black pixels on the top and left edges, and
 * writePadding adds padding from the bottom and right edges. The chunk is attached to the cropped
 * bitmap by reflection, and readPadding reads the padding back for NinePatchDrawable. All chunk
 * integers are little-endian.
 */
package com.eltaria.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class NinePatchUtils {

    private NinePatchUtils() {
    }

    // little-endian int at the given offset
    private static int readInt(byte[] ninePatchChunk, int i) {
        // Example: bytes 16, 0, 0, 0 at i give 16; it reverses writeInt and writeIntAt.
        return (((ninePatchChunk[i + 3] & 0xff) << 24) | ((ninePatchChunk[i + 2] & 0xff) << 16)) | ((ninePatchChunk[i + 1] & 0xff) << 8) | ((ninePatchChunk[i + 0] & 0xff) << 0);
    }

    public static Bitmap decodeNinePatch(InputStream stream) throws IOException, IllegalAccessException, NoSuchFieldException {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        byte[] createNinePatchChunk = createNinePatchChunk(bitmap);
        Bitmap createBitmap;
        // If the platform rejects the chunk, the bitmap is returned uncropped, border included.
        if (NinePatch.isNinePatchChunk(createNinePatchChunk)) {
            // strip the one-pixel marker border and attach the chunk by reflection
            createBitmap = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
            // The cropped copy replaces the decoded bitmap, so its pixels are released.
            bitmap.recycle();
            // The chunk field is not public; NoSuchFieldException or IllegalAccessException
            // reaches the caller if the platform lacks or blocks it.
            Field declaredField = createBitmap.getClass().getDeclaredField("mNinePatchChunk");
            declaredField.setAccessible(true);
            declaredField.set(createBitmap, createNinePatchChunk);
            return createBitmap;
        }
        createBitmap = bitmap;
        return createBitmap;
    }

    public static Drawable loadNinePatchDrawable(Context context, String str) throws IOException, IllegalAccessException, NoSuchFieldException {
        Bitmap loadAssetBitmap = loadAssetBitmap(context, str);
        Drawable bitmapDrawable;
        // A bitmap without a chunk gets a plain BitmapDrawable.
        if (loadAssetBitmap.getNinePatchChunk() == null) {
            bitmapDrawable = new BitmapDrawable(loadAssetBitmap);
            return bitmapDrawable;
        }
        Rect rect = new Rect();
        // Padding comes from the header slots that writePadding filled.
        readPadding(loadAssetBitmap.getNinePatchChunk(), rect);
        bitmapDrawable = new NinePatchDrawable(context.getResources(), loadAssetBitmap, loadAssetBitmap.getNinePatchChunk(), rect, null);
        return bitmapDrawable;
    }

    // reads the padding from the bottom row and right column markers
    private static void writePadding(Bitmap bitmap, byte[] chunk) {
        int i;
        // The bottom row minus its two corner pixels; each padding slot keeps its zero when no
        // black pixel is found.
        int[] bottomPixels = new int[(bitmap.getWidth() - 2)];
        bitmap.getPixels(bottomPixels, 0, bottomPixels.length, 1, bitmap.getHeight() - 1, bottomPixels.length, 1);
        for (i = 0; i < bottomPixels.length; i++) {
            if (Color.BLACK == bottomPixels[i]) {
                writeIntAt(chunk, 12, i);
                break;
            }
        }
        for (i = bottomPixels.length - 1; i >= 0; i--) {
            if (Color.BLACK == bottomPixels[i]) {
                // The pixels after the last black one: a bottom row of length 10 whose last black
                // pixel is at 7 gives 10 - 7 - 1 = 2.
                writeIntAt(chunk, 16, (bottomPixels.length - i) - 1);
                break;
            }
        }
        int[] rightPixels = new int[(bitmap.getHeight() - 2)];
        // Stride 1 with width 1 stores the right column's pixels one after another.
        bitmap.getPixels(rightPixels, 0, 1, bitmap.getWidth() - 1, 1, 1, rightPixels.length);
        for (i = 0; i < rightPixels.length; i++) {
            if (Color.BLACK == rightPixels[i]) {
                writeIntAt(chunk, 20, i);
                break;
            }
        }
        for (i = rightPixels.length - 1; i >= 0; i--) {
            if (Color.BLACK == rightPixels[i]) {
                writeIntAt(chunk, 24, (rightPixels.length - i) - 1);
                return;
            }
        }

    }

    /**
     * Lowest byte first, matching readInt.
     */
    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write((value >> 0) & 255);
        out.write((value >> 8) & 255);
        out.write((value >> 16) & 255);
        out.write((value >> 24) & 255);
    }

    private static void writeIntAt(byte[] chunk, int offset, int value) {
        chunk[offset + 0] = (byte) (value >> 0);
        chunk[offset + 1] = (byte) (value >> 8);
        chunk[offset + 2] = (byte) (value >> 16);
        chunk[offset + 3] = (byte) (value >> 24);
    }

    public static void readPadding(byte[] ninePatchChunk, Rect paddings) {
        // Header offsets: 12 left, 16 right, 20 top, 24 bottom.
        paddings.left = readInt(ninePatchChunk, 12);
        paddings.right = readInt(ninePatchChunk, 16);
        paddings.top = readInt(ninePatchChunk, 20);
        paddings.bottom = readInt(ninePatchChunk, 24);
    }

    // builds a nine-patch chunk from the top row and left column markers of the image
    public static byte[] createNinePatchChunk(Bitmap bitmap) throws IOException {
        int i;
        int i2 = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Reserves the 32-byte header; its counts and padding are filled in once the divs are
        // known.
        for (i = 0; i < 32; i++) {
            byteArrayOutputStream.write(0);
        }
        int[] topPixels = new int[(width - 2)];
        bitmap.getPixels(topPixels, 0, width, 1, 0, width - 2, 1);
        boolean startsBlack = topPixels[0] == Color.BLACK;
        boolean endsBlack = topPixels[topPixels.length - 1] == Color.BLACK;
        int length = topPixels.length;
        // previousColor starts at 0, so each color change is a div. Example: top pixels
        // 0,0,B,B,0,0 give divs 2 and 4, so xDivCount is 2.
        int previousColor = 0;
        int xDivCount = 0;
        for (i = 0; i < length; i++) {
            if (previousColor != topPixels[i]) {
                xDivCount++;
                writeInt(byteArrayOutputStream, i);
                previousColor = topPixels[i];
            }
        }
        // A black run touching the right end is closed at the row length. Example: B,B,0,0,B,B
        // give divs 0, 2, 4 and 6.
        if (endsBlack) {
            writeInt(byteArrayOutputStream, topPixels.length);
            xDivCount++;
        }
        // Regions are divs + 1, less one for each black end: 0,0,B,B,0,0 gives 3, and B,B,0,0,B,B
        // gives 4 + 1 - 1 - 1 = 3.
        int xRegions = (xDivCount + 1) - (startsBlack ? 1 : 0);
        if (endsBlack) {
            xRegions--;
        }
        int[] leftPixels = new int[(height - 2)];
        // Same scan for the left column, from the second row to the one before last.
        bitmap.getPixels(leftPixels, 0, 1, 0, 1, 1, height - 2);
        startsBlack = leftPixels[0] == Color.BLACK;
        endsBlack = leftPixels[leftPixels.length - 1] == Color.BLACK;
        length = leftPixels.length;
        previousColor = 0;
        int yDivCount = 0;
        for (i = 0; i < length; i++) {
            if (previousColor != leftPixels[i]) {
                yDivCount++;
                writeInt(byteArrayOutputStream, i);
                previousColor = leftPixels[i];
            }
        }
        if (endsBlack) {
            writeInt(byteArrayOutputStream, leftPixels.length);
            yDivCount++;
        }
        int yRegions = (yDivCount + 1) - (startsBlack ? 1 : 0);
        if (endsBlack) {
            yRegions--;
        }
        int regionCount = xRegions * yRegions;
        while (i2 < regionCount) {
            // One int of value 1 for each region, x regions times y regions.
            writeInt(byteArrayOutputStream, 1);
            i2++;
        }
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        // Counts are stored as single bytes, so only their low eight bits are kept.
        toByteArray[0] = (byte) 1;
        toByteArray[1] = (byte) xDivCount;
        toByteArray[2] = (byte) yDivCount;
        toByteArray[3] = (byte) (yRegions * xRegions);
        writePadding(bitmap, toByteArray);
        return toByteArray;
    }

    public static Bitmap loadAssetBitmap(Context context, String str) throws IOException, IllegalAccessException, NoSuchFieldException {
        InputStream stream = context.getAssets().open(str);
        try {
            Bitmap decodeNinePatch = decodeNinePatch(stream);
            return decodeNinePatch;
        } finally {
            stream.close();
        }
    }
}
