/*
 * Finds candidate locations of a pair of bar patterns in a binary image, described by their
 * run-width ratios. detect scans the black matrix through findCandidates and, when nothing is
 * found, scans a rotated copy. findCandidates calls findAllPatterns band by band; that searches
 * for the first pattern with locatePattern, then the second one starting from the first pattern's
 * right edge. locatePattern uses scanRun to match a row, grows the match up and down, and scanRun
 * judges each window with patternVariance. Each candidate is an eight-slot array of corner points.
 */
package vision.detect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

public abstract class Detector {

    /**
     * Slots for the four corners of the first pattern: its top start, top end, bottom start and
     * bottom end go to slots 0, 4, 1 and 5.
     */
    private static final int[] PATTERN_ORDER_A = {0, 4, 1, 5};
    /**
     * Corners of the second pattern go to slots 6, 2, 7 and 3 in the same corner order.
     */
    private static final int[] PATTERN_ORDER_B = {6, 2, 7, 3};
    /**
     * Relative widths of alternating set and unset runs for the first pattern; the array length is
     * the number of runs scanRun must collect.
     */
    private static final int[] ALIGN_SPANS_A = {
            8, 1, 1, 1, 1, 1, 1, 3,
    };
    private static final int[] ALIGN_SPANS_B = {
            7, 1, 1, 3, 1, 1, 1, 2, 1,
    };

    /**
     * Copies the four points returned by locatePattern into the eight-slot array at the given
     * positions; null points are copied as null.
     */
    private static void scatterPatterns(ResultPoint[] dst, ResultPoint[] pos, int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            dst[indices[i]] = pos[i];
        }
    }

    /**
     * The matrix returned is the one the points refer to, rotated or not, and the candidate list
     * may be empty.
     */
    public static DetectorResult detect(BinaryBitmap raw, Map hints, boolean allowNonPure) throws NotFoundException {
        BitMatrix matrix = raw.getBlackMatrix();
        List<ResultPoint[]> candidates = findCandidates(allowNonPure, matrix);
        if (candidates.isEmpty()) {
            // The rotation works on a clone so the bitmap's own matrix stays unchanged.
            matrix = matrix.clone();
            matrix.rotate180();
            candidates = findCandidates(allowNonPure, matrix);
        }

        return new DetectorResult(matrix, candidates);
    }

    /**
     * Without allowNonPure it stops after the first candidate; with it, it keeps searching to the
     * right and then in bands further down.
     */
    private static List<ResultPoint[]> findCandidates(boolean allowNonPure, BitMatrix matrix) {
        List<ResultPoint[]> results = new ArrayList<>();
        // minX walks the rows, minY the columns
        int minX = 0, minY = 0;
        boolean found = false;
        while (minX < matrix.getHeight()) {
            final ResultPoint[] patterns = findAllPatterns(matrix, minX, minY);
            // A result counts as found when either the first pattern's top start or the second
            // pattern's bottom end exists.
            if (patterns[0] == null && patterns[3] == null) {
                if (!found) {
                    // An empty search before anything was found in the current band ends the whole
                    // scan.
                    break;
                }
                // nothing more in this band: continue below the lowest candidate so far
                found = false;
                // The next band starts below the lowest bottom corner among all candidates so far;
                // slots 1 and 3 hold bottom rows.
                for (ResultPoint[] candidate : results) {
                    if (candidate[1] != null) {
                        minX = (int) Math.max(minX, candidate[1].getY());
                    }
                    if (candidate[3] != null) {
                        minX = Math.max(minX, (int) candidate[3].getY());
                    }
                }
                // Five rows of margin keep the scan from matching the same patterns again.
                minX += 5; minY = 0;
                continue;
            }
            found = true;
            results.add(patterns);
            if (!allowNonPure) {
                break;
            }
            // The next search in the same band starts at the second pattern's top end, or at the
            // first pattern's top end if the second is missing.
            if (patterns[2] != null) {
                minY = (int) patterns[2].getX();
                minX = (int) patterns[2].getY();
            } else {
                minY = (int) patterns[4].getX();
                minX = (int) patterns[4].getY();
            }
        }
        return results;
    }

    /**
     * Scans one row from column from towards to, collecting run lengths of alternating colour into
     * pattern, and returns the start and end columns of the first window matching filter, or null.
     */
    private static int[] scanRun(BitMatrix matrix, int from,
                                 int row, int to, boolean rev,
                                 final int[] filter, int[] pattern) {
        // The buffer is reused between calls, so it is zeroed before counting.
        Arrays.fill(pattern, 0, pattern.length, 0);
        // step back over at most three set pixels before the start column
        for (int i = 0; matrix.get(from, row) && from > 0; i++) {
            if (i >= 3) break;
            from--;
        }

        int index = 0;
        final int span = filter.length;
        int first = from;
        while (from < to) {
            // With rev false, set pixels count first; each colour change moves to the next run.
            if (matrix.get(from, row) != rev) {
                pattern[index]++;
            } else {
                if (index == span - 1) {
                    // Once all runs are filled, the window is tested; a variance below 0.42 with
                    // no single run off by more than 0.8 of a unit width is a match.
                    if (patternVariance(pattern, filter, 0.8f) < 0.42f) {
                        return new int[]{first, from};
                    }

                    // On a miss the window slides by two runs: the first two counts are dropped,
                    // first moves past their pixels, and counting resumes with two fewer runs,
                    // keeping the same colour order.
                    first += pattern[0] + pattern[1];
                    final int to_move = index - 1;
                    System.arraycopy(pattern, 2, pattern, 0, to_move);
                    pattern[to_move] = 0;
                    pattern[index] = 0;
                    index--;
                } else {
                    index++;
                }
                pattern[index] = 1;
                rev ^= true;
            }
            ++from;
        }

        // A window still open at the end of the row is tested too; its end is the last scanned
        // column.
        if (index == span - 1) {
            if (patternVariance(pattern, filter, 0.8f) < 0.42f) {
                return new int[] {first, from - 1};
            }
        }
        return null;
    }

    /**
     * Finds one pattern starting at row, stepping down five rows at a time, and returns its top
     * start, top end, bottom start and bottom end, or four nulls.
     */
    private static ResultPoint[] locatePattern(BitMatrix matrix,
                                         final int side, final int span,
                                         int row, int from,
                                         final int[] filter) {
        final ResultPoint[] found = new ResultPoint[4];
        int count;

        {
            boolean hit = false;
            int[] range;
            int[] pattern = new int[filter.length];
            // After a row matches, the match is moved up to the highest consecutive matching row
            // so the top corners sit on the pattern's first row.
            while (row < side) {
                range = scanRun(matrix, from, row, span, false, filter, pattern);
                if (range != null) {
                    // move up while the rows above still match
                    while (row > 0) {
                        int[] previous = scanRun(matrix, from, row - 1, span, false, filter, pattern);
                        if (previous != null) {
                            range = previous;
                            --row;
                        } else
                            break;
                    }
                    found[0] = new ResultPoint(range[0], row);
                    found[1] = new ResultPoint(range[1], row);
                    hit = true;
                    break;
                }
                row += 5;
            }
            // Without a hit, row ends at or past side, so count minus row is below 10 and the
            // result stays empty.
            count = row + 1;
            if (hit) {
                int[] center = {(int) found[0].getX(), (int) found[1].getX()};

                // follow the pattern downwards, tolerating up to 25 missed rows
                int errors = 0;
                int y = count;
                for (; y < side; ++y) {
                    int[] c = scanRun(matrix, center[0], y, span, false,
                            filter, pattern);
                    // A row continues the pattern only if both its ends lie within five pixels of
                    // the previous row's ends; the followed window then drifts with the pattern.
                    if (c != null
                            && Math.abs(center[0] - c[0]) < 5
                            && Math.abs(center[1] - c[1]) < 5) {
                        center = c;
                        errors = 0;
                    } else {
                        if (errors > 25) {
                            break;
                        }
                        errors++;
                    }
                }
                // Subtracting the missed rows puts the bottom corners on the last matching row;
                // for example, a break at y 140 after 26 misses gives row 113.
                count = y - errors - 1;
                found[2] = new ResultPoint(center[0], count);
                found[3] = new ResultPoint(center[1], count);
            }
        }
        // Patterns shorter than ten rows are discarded.
        if (count - row < 10) {
            Arrays.fill(found, null);
        }
        return found;
    }

    private static ResultPoint[] findAllPatterns(BitMatrix matrix, int row, int from) {
        final int side = matrix.getHeight();
        final int span = matrix.getWidth();
        final ResultPoint[] patterns = new ResultPoint[8];

        ResultPoint[] result;
        result = locatePattern(matrix, side, span, row, from, ALIGN_SPANS_A);
        scatterPatterns(patterns, result, PATTERN_ORDER_A);

        // The second search starts at the first pattern's top end, so it looks to the right of it
        // and from the same row.
        if (patterns[4] != null) {
            from = (int) patterns[4].getX();
            row = (int) patterns[4].getY();
        }

        result = locatePattern(matrix, side, span, row, from, ALIGN_SPANS_B);
        scatterPatterns(patterns, result, PATTERN_ORDER_B);

        return patterns;
    }

    /**
     * Scores how far the run counts differ from filter scaled to the same total, as the summed
     * absolute difference per pixel, with infinity for a reject.
     */
    private static float patternVariance(final int[] counts, final int[] filter, final float limit) {
        final int n = counts.length;
        int i = 0;
        int total = 0;
        int avg = 0;
        for (int j = 0; j < n; j++) {
            total += counts[j];
            avg += filter[j];
        }
        // Fewer pixels than filter units means less than one pixel per unit, which is rejected.
        if (total < avg) {
            return Float.POSITIVE_INFINITY;
        }

        // For example, counts twice the filter {16,2,2,2,2,2,2,6} give total 36 against 18 units,
        // a unit width of 2.0, a tolerance of 1.6 per run and a variance of 0.
        final float scaled = total / (float) avg;
        final float deviation = limit * scaled;
        float variance = 0.0f;
        while (i < n) {
            final int cnt = counts[i];
            final float scale = filter[i] * scaled;
            final float diff = cnt > scale ? cnt - scale : scale - cnt;
            if (diff > deviation) {
                return Float.POSITIVE_INFINITY;
            }
            variance += diff; ++i;
        }
        return variance / total;
    }

}
