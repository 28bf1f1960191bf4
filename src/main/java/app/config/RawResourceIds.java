package app.config;

/**
 * Raw resource ids of the TLS certificates that ApiClientFactory installs when
 * {@link AppConfig#USE_CA_CERT} is on. The project ships no certificate files, so there is no
 * R.raw id to point at: 0 (no resource) until the files are added to res/raw.
 */
public final class RawResourceIds {
    public static final int cacert = 0;
    public static final int uecard2022 = 0;
    public static final int pelveZa2022 = 0;
    public static final int uecard2023 = 0;
    public static final int pelveZa2023 = 0;
    public static final int demoPelveZa = 0;

    private RawResourceIds() {
    }
}
