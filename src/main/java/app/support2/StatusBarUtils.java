/*
 * Switches an activity's status bar to dark icons. Two vendor-specific window flags are set
 * through reflection, and then the standard system UI visibility flags are applied.
 */
package app.support2;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

public abstract class StatusBarUtils {

    public static void setLightStatusBar(Activity activity) {
        // Both helpers swallow every Exception thrown inside their try blocks, so on devices
        // without the vendor class or fields they do nothing and the standard flags below are
        // still set.
        setMiuiDarkStatusBar(activity, true);
        setMeizuDarkStatusBar(activity, true);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.getWindow().getDecorView().setSystemUiVisibility(9216);
    }

    private static void setMiuiDarkStatusBar(Activity activity, boolean dark) {
        Class<?> windowClass = activity.getWindow().getClass();
        try {
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            // The flag is passed as the mask and as the value (or 0), so only that one bit is set
            // or cleared.
            windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(activity.getWindow(), Integer.valueOf(dark ? darkModeFlag : 0), Integer.valueOf(darkModeFlag));
        } catch (Exception e) {
        }
    }

    private static void setMeizuDarkStatusBar(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            Field darkIconFlagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkIconFlagField.setAccessible(true);
            meizuFlagsField.setAccessible(true);
            int darkIconFlag = darkIconFlagField.getInt(null);
            int meizuFlags = meizuFlagsField.getInt(attributes);
            // Sets or clears just the icon bit; for example, flag 4 and current flags 5 give 5
            // when dark and 1 otherwise.
            int newFlags = dark ? darkIconFlag | meizuFlags : (~darkIconFlag) & meizuFlags;
            meizuFlagsField.setInt(attributes, newFlags);
            // The modified attributes only take effect once handed back to the window.
            activity.getWindow().setAttributes(attributes);
        } catch (Exception e) {
        }
    }
}
