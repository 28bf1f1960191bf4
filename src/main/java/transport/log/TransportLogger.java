/*
 * Routes transport logging to android.util.Log and prefixes each tag with TransportRuntime. Debug
 * and warning messages are format strings filled by String.format, so a literal percent sign must
 * be written as %%; error and info messages pass through unchanged.
 */
package transport.log;

import android.util.Log;

public abstract class TransportLogger {

  public static void logDebug(String tag, String message, Object arg) {
    Log.d(tagFor(tag), String.format(message, arg));
  }

  public static void logDebugArgs(String tag, String message, Object... args) {
    Log.d(tagFor(tag), String.format(message, args));
  }

  public static void logError(String tag, String message, Throwable throwable) {
    Log.e(tagFor(tag), message, throwable);
  }

  /**
   * For example, tag Upload becomes TransportRuntime.Upload.
   */
  private static String tagFor(String tag) {
    return "TransportRuntime." + tag;
  }

  public static void logInfo(String tag, String message) {
    Log.i(tagFor(tag), message);
  }

  public static void logWarning(String tag, String message, Object arg) {
    Log.w(tagFor(tag), String.format(message, arg));
  }
}
