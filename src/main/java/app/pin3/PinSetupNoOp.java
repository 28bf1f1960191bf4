/*
 * Zero-argument Kotlin callback that does nothing and returns Unit; PinSetupFragment hands its
 * shared instance to BiometricHelper.createPrompt.
 */
package app.pin3;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PinSetupNoOp extends Lambda implements Function0 {

    public static final PinSetupNoOp instance = new PinSetupNoOp();

    PinSetupNoOp() {
        super(0);
    }

    public final void noop() {}

    @Override
    public Object invoke() {
        noop();
        return Unit.INSTANCE;
    }
}
