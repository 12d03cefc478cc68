package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap-font text in three font slots. A glyph table binds each character to a cell of the font
 * image; its layout:
 * <pre>
 *   byte   glyph height
 *   short  number of glyphs
 *   then for each glyph: char, short x of its cell in the image, byte its width
 * </pre>
 */
public class Hud {
    /**
     * All state is static and shared: one current slot, one Graphics and one spacing for every
     * caller. setGraphics must come before any drawing.
     */
    private static Image[] fontImages = new Image[3];
    private static char[][] chars = new char[3][];
    private static int[][] cellX = new int[3][];
    private static int[][] cellWidth = new int[3][];
    private static int[] heights = new int[3];
    private static int[][] areas = new int[3][];
    private static int slot;
    private static Graphics graphics;
    // pixels added between two glyphs
    private static int spacing;

    public static void load(byte[] data, Image image, int slot, Class cls) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // Heights, glyph tables and areas are kept per slot, so loading a slot replaces only that
        // slot.
        heights[slot] = in.readUnsignedByte();
        int count = in.readUnsignedShort();
        chars[slot] = new char[count];
        cellX[slot] = new int[count];
        cellWidth[slot] = new int[count];
        for (int i = 0; i < count; i++) {
            // readChar takes two bytes, high byte first, so the table holds UTF-16 units.
            chars[slot][i] = in.readChar();
            cellX[slot][i] = in.readUnsignedShort();
            cellWidth[slot][i] = in.readUnsignedByte();
        }
        fontImages[slot] = image;
        // The full 176x208 screen is the area until setArea is called for this slot.
        areas[slot] = new int[] {0, 0, 176, 208};
    }

    public static void setFont(int n) {
        slot = n;
    }

    /**
     * The area drawText wraps and clips to, for the current slot.
     */
    public static void setArea(int x, int y, int w, int h) {
        // Applies to the current slot only, so setFont must come first.
        areas[slot] = new int[] {x, y, w, h};
    }

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    public static void setMode(int n) {
        spacing = n;
    }

    /**
     * The width includes a trailing spacing. With HCENTER, a 40-pixel string at x 88 starts at 68.
     * BASELINE is treated like BOTTOM, and no area clip applies.
     */
    public static void drawString(String text, int x, int y, int anchor) {
        int w = stringWidth(text);
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= w / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= w;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= heights[slot] / 2;
        } else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0) {
            y -= heights[slot];
        }
        drawLine(text, x, y, null);
    }

    /**
     * Draws text from y below the top of the area, a line for each '\n', and with wrap words are
     * carried to the next line where a line would be wider than the area.
     */
    public static void drawText(String text, int y, int anchor, boolean wrap) {
        int[] area = areas[slot];
        int top = area[1] + y;
        int start = 0;
        // The <= makes text ending in '\n' draw a last empty line, which still moves top down.
        // Empty text draws one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);
            // A leading space (index 0) is never a break point. A single word wider than the area
            // is drawn whole and clipped.
            while (wrap && stringWidth(line) > area[2] && line.lastIndexOf(' ') > 0) {
                // the longest head of the line that fits, broken at a space
                int cut = line.lastIndexOf(' ');
                // Walks back to earlier spaces until the head fits. If none is left, the head is
                // drawn too wide.
                while (stringWidth(line.substring(0, cut)) > area[2] && line.lastIndexOf(' ', cut - 1) > 0) {
                    cut = line.lastIndexOf(' ', cut - 1);
                }
                top = drawAreaLine(line.substring(0, cut), top, anchor, area);
                // Only the one space at cut is dropped; any further spaces begin the next line.
                line = line.substring(cut + 1);
            }
            top = drawAreaLine(line, top, anchor, area);
            start = end + 1;
        }
    }

    private static int drawAreaLine(String line, int top, int anchor, int[] area) {
        int x = area[0];
        if ((anchor & Graphics.HCENTER) != 0) {
            x += (area[2] - stringWidth(line)) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x += area[2] - stringWidth(line);
        }
        drawLine(line, x, top, area);
        // The line pitch is the glyph height plus 2, so 11-pixel glyphs step 13.
        return top + heights[slot] + 2;
    }

    private static int stringWidth(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            int glyph = glyphOf(text.charAt(i));
            if (glyph >= 0) {
                // Characters missing from the table add no width and are skipped in drawing as
                // well.
                w += cellWidth[slot][glyph] + spacing;
            }
        }
        return w;
    }

    /**
     * A linear search in which the first match wins when a character is listed twice.
     */
    private static int glyphOf(char c) {
        char[] table = chars[slot];
        for (int i = 0; i < table.length; i++) {
            if (table[i] == c) {
                return i;
            }
        }
        return -1;
    }

    // Each glyph is drawn through a clip of its own cell, cut to the area when there is one; the
    // caller's clip is put back afterwards.
    private static void drawLine(String text, int x, int y, int[] area) {
        int h = heights[slot];
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipW = graphics.getClipWidth();
        int clipH = graphics.getClipHeight();
        for (int i = 0; i < text.length(); i++) {
            int glyph = glyphOf(text.charAt(i));
            if (glyph < 0) {
                continue;
            }
            int w = cellWidth[slot][glyph];
            int left = x;
            int top = y;
            int right = x + w;
            int bottom = y + h;
            if (area != null) {
                left = Math.max(left, area[0]);
                top = Math.max(top, area[1]);
                right = Math.min(right, area[0] + area[2]);
                bottom = Math.min(bottom, area[1] + area[3]);
            }
            // A glyph wholly outside the area is not drawn, but x still advances past it.
            if (right > left && bottom > top) {
                graphics.setClip(left, top, right - left, bottom - top);
                // The font image is shifted left by the cell's x so that its cell lands at x; the
                // clip hides the rest of the image.
                graphics.drawImage(fontImages[slot], x - cellX[slot][glyph], y, Graphics.TOP | Graphics.LEFT);
            }
            x += w + spacing;
        }
        graphics.setClip(clipX, clipY, clipW, clipH);
    }
}
