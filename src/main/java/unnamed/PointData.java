package unnamed;

/** One grid cell of a sweeper map: its x/y cell and its colour. Cells are equal when x and y are. */
public class PointData {
    private final int x;
    private final int y;
    private final String color;

    public PointData(int x, int y, String color) {
        this.x = x;
        this.y = y;
        this.color = color;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        // Colour takes no part in equality, so a HashSet keeps one cell per x/y.
        return o instanceof PointData && ((PointData) o).x == x && ((PointData) o).y == y;
    }

    @Override
    public int hashCode() {
        // Uses x and y only, matching equals: (1, 2) hashes to 33.
        return 31 * x + y;
    }
}
