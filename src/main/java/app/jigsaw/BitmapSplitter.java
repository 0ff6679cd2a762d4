/*
 * Cuts the largest top-left square of a bitmap into gridSize by gridSize equal tiles and stores
 * them in row-major order in tiles. A null bitmap leaves tiles as an empty list.
 */
package app.jigsaw;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapSplitter {

    public List<Bitmap> tiles;
    public Bitmap sourceBitmap;

    public BitmapSplitter(Bitmap bitmap, int count, int gridSize) {
        // Assigned first so that tiles stays an empty list when the null check below returns
        // early.
        tiles = EmptyList.INSTANCE;

        this.sourceBitmap = bitmap;
        if (bitmap == null)
            return;

        ArrayList<Bitmap> list = new ArrayList<>();
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // The integer division below drops the remainder. A 300x200 image with gridSize 3 gives
        // minSide 200 and cellSize 66, so tiles start at 0, 66 and 132. The last 2 pixels of the
        // square go unused, as does everything beyond x = 200.
        int minSide = width > height ? height : width;
        // This is the size of each cell
        int cellSize = minSide / gridSize;

        if (gridSize > 0) {
            for (int row = 0; ; row++) {
                // This is to iterate over the rows
                int ypos = row * cellSize;
                if (gridSize > 0) {
                    for (int column = 0; ; column++) {
                        // This is to iterate over the columns
                        int xpos = column * cellSize;
                        // Row is the outer loop, so index row * gridSize + column holds the tile
                        // at that cell; with gridSize 3, the tile at row 1, column 2 is
                        // tiles.get(5).
                        Bitmap bmp = Bitmap.createBitmap(sourceBitmap, xpos, ypos, cellSize, cellSize);
                        Intrinsics.checkNotNullExpressionValue(bmp, "createBitmap(bmp, xpos, ypos, cellSize, cellSize)");
                        list.add(bmp);
                        if (column + 1 >= gridSize) {
                            break;
                        }
                    }
                }
                if (row + 1 >= gridSize) {
                    break;
                }
            }
        }

        this.tiles = list;
    }
}
