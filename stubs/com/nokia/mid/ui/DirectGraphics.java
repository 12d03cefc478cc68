/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no package registry serves: the two calls
 * the game makes, done on MIDP 2.0's drawRegion and createRGBImage.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {
    // manipulation bit that mirrors an image across its vertical axis
    private static final int FLIP_HORIZONTAL = 8192;

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        // Only the horizontal flip is honoured here; Nokia's DirectGraphics also flips vertically
        // and rotates.
        int transform = (manipulation & FLIP_HORIZONTAL) != 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }

    /**
     * Draws pixels in the 4444 ARGB format: four bits each of alpha, red, green and blue.
     */
    public void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength,
            int x, int y, int width, int height, int manipulation, int format) {
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int p = pixels[offset + row * scanlength + col] & 0xFFFF;
                int a = transparency ? (p >> 12) & 15 : 15;
                // each nibble n becomes the byte n * 17 (0x0 -> 0x00, 0xF -> 0xFF)
                argb[row * width + col] = (a * 17) << 24 | ((p >> 8) & 15) * 17 << 16
                        | ((p >> 4) & 15) * 17 << 8 | (p & 15) * 17;
            }
        }
        // an image of the pixels, since drawRGB on the host ignores their alpha
        g.drawImage(Image.createRGBImage(argb, width, height, true), x, y, Graphics.TOP | Graphics.LEFT);
    }
}
