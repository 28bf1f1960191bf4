package app.detector;

public abstract class GeometryUtils {

  /**
   * Speedy rounding to the nearest {@code int}; halves are rounded away from zero.
   *
   * @param d real value to round
   * @return nearest {@code int}
   */
  public static int round(float d) {
    // The cast truncates toward zero, so the offset takes the sign of d. For example, 2.5f gives
    // 3, -2.5f gives -3 and -2.4f gives -2.
    return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
  }

  public static float distance(float aX, float aY, float bX, float bY) {
    float xDiff = aX - bX;
    float yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  public static float distance(int aX, int aY, int bX, int bY) {
    int xDiff = aX - bX;
    int yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  /**
   * Сумма всех элементов массива.
   *
   * @param array int[] array
   * @return сумма элементов
   */
  public static int sum(int[] array) {
    // An empty array gives 0. The int sum wraps around silently if it overflows.
    int sum = 0;
    for (int value : array) {
      sum += value;
    }
    return sum;
  }
}
