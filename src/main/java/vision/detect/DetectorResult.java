/*
 * Holds the matrix that was scanned, rotated or not, together with the candidate point arrays
 * found in it.
 */
package vision.detect;

import java.util.List;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.ResultPoint;

public final class DetectorResult {
    private final BitMatrix matrix;
    private final List<ResultPoint[]> points;

    public DetectorResult(BitMatrix matrix, List<ResultPoint[]> points) {
        this.matrix = matrix;
        this.points = points;
    }

    public BitMatrix getMatrix() {
        return matrix;
    }

    public List<ResultPoint[]> getPoints() {
        return points;
    }
}
