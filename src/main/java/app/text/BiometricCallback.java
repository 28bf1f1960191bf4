/*
 * Adapts the biometric prompt callback to two Kotlin function values. A failed attempt runs
 * processFailed with no argument, and a success passes the AuthenticationResult on to
 * processSuccess. Errors such as cancellation fall through to the base class, which calls neither
 * function.
 */
package app.text;

import androidx.biometric.BiometricPrompt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    final Function0 processFailed;
    final Function1 processSuccess;

    /**
     * Package-private; BiometricHelper.createPrompt is the one shown place that builds it.
     */
    BiometricCallback(Function1 processSuccess, Function0 processFailed) {
        this.processSuccess = processSuccess;
        this.processFailed = processFailed;
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        this.processFailed.invoke();
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.onAuthenticationSucceeded(result);
        this.processSuccess.invoke(result);
    }
}
