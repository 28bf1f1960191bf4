/*
 * Checks DeviceInfo's display-size text and SDK string on a device fixed by Robolectric
 * qualifiers.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = android.app.Application::class)
class DeviceInfoTest {
    @Test
    fun describesTheDeviceAsTheRequestEnvelopeSendsIt() {
        val context = RuntimeEnvironment.getApplication()
        // The qualifiers set 360x640 dp at xhdpi, which scales by 2, so the size comes out as 720
        // x 1280 pixels.
        assertEquals("720 x 1280", DeviceInfo.getDisplaySizeText(context))
        assertEquals("Android SDK ver. 35", DeviceInfo.getSdkVersion())
    }
}
