package app.detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

/**
 * Grows a box from a start point until every side lies on white, then finds one black corner point
 * near each corner of the box.
 */
public final class Detector {

    private final BitMatrix image;
    private final int height;
    private final int width;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;



    /**
     * Uses skew 10 (half-size 5) around the image centre. For example, a 100x80 image starts with
     * the box 45..55 by 35..45.
     */
    public Detector(BitMatrix image) throws NotFoundException {
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }
    
    /**
     * Расширяет прямоугольник вокруг начальной точки, пока его стороны содержат черные пиксели,
     * и находит четыре угловые точки найденной области.
     *
     * @return Массив из четырех точек {@code ResultPoint} с углами найденной области.
     * @throws NotFoundException Если область выходит за границы изображения
     *                     или черные пиксели на границах не найдены.
     */
    public ResultPoint[] detect() throws NotFoundException {
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        boolean foundLeft = false;
        boolean foundRight = false;
        boolean foundBottom = false;
        boolean foundTop = false;
        boolean blackBorderFound = false;
        boolean sizeExceeded = false;
        boolean afterLoopSuccessful = true;
        // One round moves the right, bottom, left and top sides in that order. Rounds repeat while
        // any side grew on a black line, and stop after a round with no growth.
        while (afterLoopSuccessful) {
            afterLoopSuccessful = false;
            // Сдвигаем правую границу, пока столбец содержит черные пиксели...
            boolean rightBlackBorderFound = true;
            // Until this side has met black once, it keeps moving across white lines. After that
            // it stops at the first all-white line. The right side records its first black in
            // foundTop, not foundRight.
            while ((rightBlackBorderFound || !foundTop) && right < width) {
                rightBlackBorderFound = containsBlack(top, bottom, right, false);
                if (rightBlackBorderFound) {
                    right++;
                    afterLoopSuccessful = true;
                    foundTop = true;
                } else if (!foundTop) {
                    right++;
                }
            }
            // Touching the image edge fails the whole detection. The box is not clamped to the
            // image.
            if (right >= width) {
                sizeExceeded = true;
                break;
            }
            // ...потом нижнюю
            boolean bottomBlackBorderFound = true;
            while ((bottomBlackBorderFound || !foundRight) && bottom < height) {
                bottomBlackBorderFound = containsBlack(left, right, bottom, true);
                if (bottomBlackBorderFound) {
                    bottom++;
                    afterLoopSuccessful = true;
                    foundRight = true;

                } else if (!foundRight) {
                    bottom++;
                }
            }
            if (bottom >= height) {
                sizeExceeded = true;
                break;
            }
            // ...потом левую
            boolean leftBlackBorderFound = true;
            while ((leftBlackBorderFound || !foundBottom) && left >= 0) {
                leftBlackBorderFound = containsBlack(top, bottom, left, false);
                if (leftBlackBorderFound) {
                    left--;
                    afterLoopSuccessful = true;
                    foundBottom = true;

                } else if (!foundBottom) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            // ...и верхнюю.
            boolean topBlackBorderFound = true;
            while ((topBlackBorderFound || !foundLeft) && top >= 0) {
                topBlackBorderFound = containsBlack(left, right, top, true);
                if (topBlackBorderFound) {
                    top--;
                    afterLoopSuccessful = true;
                    foundLeft = true;
                } else if (!foundLeft) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
            // Marks success only for a round in which some side grew. The last round, which grows
            // nothing, leaves the flag as it was.
            if (afterLoopSuccessful) {
                blackBorderFound = true;
            }
        }
        if (sizeExceeded || !blackBorderFound) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Подумать: хорошо бы проверить, имеют ли углы примерно одинаковое расстояние
        // между собой.
        int maxSize = right - left;
        ResultPoint z = null;
        // ..внизу/слева
        for (int i = 1; z == null && i < maxSize; i++) {
            z = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        }
        if (z == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint t = null;
        // ..вверху/слева
        for (int i = 1; t == null && i < maxSize; i++) {
            t = findBlackPointOnSegment(left, top + i, left + i, top);
        }
        if (t == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint x = null;
        // ..вверху/справа
        for (int i = 1; x == null && i < maxSize; i++) {
            x = findBlackPointOnSegment(right, top + i, right - i, top);
        }
        if (x == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint y = null;
        // ..внизу/справа
        for (int i = 1; y == null && i < maxSize; i++) {
            y = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        }
        if (y == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Passed in the order bottom-right, bottom-left, top-right, top-left.
        return adjustCorners(y, z, x, t);
    }

    /**
     * Returns the corners as t, z, x, y, each moved by 1 pixel. Only y's position against half the
     * width picks the direction. For example, with width 100 and y.x=40 the first branch is used.
     */
    private ResultPoint[] adjustCorners(
            ResultPoint y,
            ResultPoint z,
            ResultPoint x,
            ResultPoint t) {
        // Смещает каждую угловую точку на 1 пиксель; направление смещения зависит от того,
        // лежит ли точка y в левой половине изображения.
        float yX = y.getX();
        float yY = y.getY();
        float zX = z.getX();
        float zY = z.getY();
        float xX = x.getX();
        float xY = x.getY();
        float tX = t.getX();
        float tY = t.getY();

        if (yX < width / 2.0f) {
            return new ResultPoint[]{
                    new ResultPoint(tX - 1, tY + 1),
                    new ResultPoint(zX + 1, zY + 1),
                    new ResultPoint(xX - 1, xY - 1),
                    new ResultPoint(yX + 1, yY - 1),
            };
        } else {
            return new ResultPoint[]{
                    new ResultPoint(tX + 1, tY + 1),
                    new ResultPoint(zX + 1, zY - 1),
                    new ResultPoint(xX - 1, xY + 1),
                    new ResultPoint(yX - 1, yY - 1),
            };
        }
    }

    /**
     * Проверяет, есть ли хотя бы один черный пиксель на отрезке строки или столбца.
     *
     * @param a           начало отрезка
     * @param b           конец отрезка (включительно)
     * @param fixed       номер строки (если {@code axis=true}) или столбца (если {@code axis=false})
     * @param axis        {@code true} — отрезок идет по {@code x}, {@code false} — по {@code y}
     * @return есть ли на отрезке хотя бы один черный пиксель
     */
    private boolean containsBlack(int a, int b, int fixed, boolean axis) {
        // Both ends are inclusive. If a > b, no pixel is read and the result is false.
        if (axis) {
            for (int i = a; i <= b; i++) {
                if (image.get(i, fixed)) {
                    return true;
                }
            }
        } else {
            for (int i = a; i <= b; i++) {
                if (image.get(fixed, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Идет по отрезку от (rx, ry) к (bb, aa) и возвращает первый черный пиксель либо null.
    private ResultPoint findBlackPointOnSegment(float rx, float ry, float bb, float aa) {
        // The step count is the rounded segment length, so each step moves about one pixel. For
        // example, (10,20) to (13,16) has length 5 and deltas 0.6 and -0.8. The end point itself
        // (i = dx) is never tested. When dx is 0 the loop is skipped and null is returned.
        int dx = GeometryUtils.round(GeometryUtils.distance(rx, ry, bb, aa));
        float xDelta = (bb - rx) / dx;
        float yDelta = (aa - ry) / dx;
        for (int i = 0; i < dx; i++) {
            int x = GeometryUtils.round(rx + i * xDelta);
            int y = GeometryUtils.round(ry + i * yDelta);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
    public Detector(BitMatrix image, int allowedSkew, int startX, int startY)
            throws NotFoundException {
        this.image = image;
        height = image.getHeight();
        width = image.getWidth();
        // An odd skew is truncated: 10 and 11 both give halfSkew 5.
        int halfSkew = allowedSkew / 2;
        left = startX - halfSkew;
        right = startX + halfSkew;
        top = startY - halfSkew;
        bottom = startY + halfSkew;
        // The whole start box must lie inside the image. bottom and right must stay strictly below
        // height and width.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }
}
