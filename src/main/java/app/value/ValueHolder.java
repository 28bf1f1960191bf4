package app.value;

/**
 * Read-only access to a string value, implemented by StringValue.
 */
public interface ValueHolder {
  String getValue();
}
