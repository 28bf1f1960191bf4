/*
 * Extends CameraControlInternal with access to a delegate control, and redeclares the
 * capture-option read, write, supported-option and outcome methods with unchanged signatures.
 */
package app.camera2;

import java.util.Set;

public interface CameraCaptureControl extends CameraControlInternal {
    CameraControlInternal getDelegate();

    @Override
    boolean updateCaptureOptions(CaptureOptions captureOptions);

    @Override
    Object getCaptureOptionValue(CaptureOptions captureOptions);

    @Override
    Object setCaptureOptionValue(CaptureOptions captureOptions, Object value);

    @Override
    Set getSupportedOptions();

    @Override
    CaptureOutcome getCaptureOutcome(CaptureOptions captureOptions);
}
