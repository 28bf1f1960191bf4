package app.value;

/**
 * Read-only access to a string value, implemented by StringValue. It is Koin's qualifier (the
 * value names a definition), so the callers' qualifiers go to Koin's lookups as they are.
 */
public interface ValueHolder extends org.koin.core.qualifier.Qualifier {
  String getValue();
}
