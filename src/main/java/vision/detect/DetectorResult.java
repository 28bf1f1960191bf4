package vision.detect;

import java.util.List;

import bits.BitMatrixSource;
import scan.ScanPoint;

/**
 * Pairs the 8-slot candidate arrays with the matrix they were found in, which may be the rotated
 * clone.
 */
public final class DetectorResult {
    private final BitMatrixSource matrix;
    private final List<ScanPoint[]> points;

    public DetectorResult(BitMatrixSource matrix, List<ScanPoint[]> points) {
        this.matrix = matrix;
        this.points = points;
    }

    public BitMatrixSource getMatrix() {
        return matrix;
    }

    public List<ScanPoint[]> getPoints() {
        return points;
    }
}
