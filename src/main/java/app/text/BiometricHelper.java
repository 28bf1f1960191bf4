/*
 * Builds and shows a biometric prompt for a Fragment. createPrompt ties the prompt to the
 * fragment, delivers its callbacks through the main executor and wraps the two caller functions in
 * a BiometricCallback. authenticate then shows that prompt with prompt info whose title and cancel
 * text come from the fragment's strings. canAuthenticate lets callers check first whether the
 * device can authenticate at all.
 */
package app.text;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import o4.StringIds;

public final class BiometricHelper {
    public static final BiometricHelper INSTANCE = new BiometricHelper();

    private BiometricHelper() {
    }

    private final BiometricPrompt.PromptInfo buildPromptInfo(Fragment fragment) {
        // Confirmation is not required, so a passive biometric completes without an extra tap; the
        // negative button closes the prompt with the cancel text, and subtitle and description are
        // left empty.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(fragment.getString(StringIds.biometricPromptTitle)).setSubtitle("").setDescription("").setConfirmationRequired(false).setNegativeButtonText(fragment.getString(StringIds.biometricPromptCancel)).build();
        Intrinsics.checkNotNullExpressionValue(promptInfo, "Builder().apply {\n      …ancel))\n        }.build()");
        return promptInfo;
    }

    public final void authenticate(BiometricPrompt biometricPrompt, Fragment fragment) {
        Intrinsics.checkNotNullParameter(biometricPrompt, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        biometricPrompt.authenticate(buildPromptInfo(fragment));
    }

    public final boolean canAuthenticate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BiometricManager biometricManager = BiometricManager.from(context);
        Intrinsics.checkNotNullExpressionValue(biometricManager, "from(context)");
        // 0 is BiometricManager.BIOMETRIC_SUCCESS; any other status, such as no hardware or
        // nothing enrolled, gives false.
        return biometricManager.canAuthenticate() == 0;
    }

    public final BiometricPrompt createPrompt(Fragment fragment, Function1 processSuccess, Function0 processFailed) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(processSuccess, "processSuccess");
        Intrinsics.checkNotNullParameter(processFailed, "processFailed");
        // The main executor runs the callbacks on the UI thread; requireContext throws if the
        // fragment is not attached yet.
        Executor executor = ContextCompat.getMainExecutor(fragment.requireContext());
        Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(fragment.requireContext())");
        return new BiometricPrompt(fragment, executor, new BiometricCallback(processSuccess, processFailed));
    }
}
