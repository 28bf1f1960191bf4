package o4;

import ru.pelveza.R;

/** String resource ids under the names that the project's code reads. */
public final class StringIds {
    public static final int biometricPromptTitle = R.string.biometric_prompt_title;
    public static final int biometricPromptCancel = R.string.biometric_prompt_cancel;

    private StringIds() {
    }
}
