/*
 * Fixed-size grid of bytes stored row by row as cells[y][x], reached through accessors that take x
 * before y, with a text dump for inspection.
 */
package app.grid;

/**
 * A cell in this grid is a single byte
 */
public final class ByteGrid {
    public final byte[][] cells;

    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte getCell(int x, int y) {
        return this.cells[y][x];
    }

    /**
     * The int is narrowed to a byte, so 300 is stored as 44 and 200 as -56.
     */
    public void setCell(int x, int y, int value) {
        this.cells[y][x] = (byte) value;
    }

    public void setCellFlag(int x, int y, boolean canPass) {
        this.cells[y][x] = (byte) (canPass ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell prints two characters: 0 and 1 as a space and a digit, any other value as two
        // spaces. A 2x1 grid holding 0 and 5 prints " 0  " followed by a newline.
        StringBuilder sb = new StringBuilder(width*2*height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] row = cells[y];
            for (int x = 0; x < width; ++x) {
                switch (row[x]){
                    case 0:
                        sb.append(" 0");
                        break;
                    case 1:
                        sb.append(" 1");
                        break;
                    default:
                        sb.append("  ");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
