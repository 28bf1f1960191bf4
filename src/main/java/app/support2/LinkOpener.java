/*
 * Opens a link by starting an ACTION_VIEW intent for the parsed URI; any failure, such as no
 * installed app handling it, is printed and swallowed, so callers never see an exception.
 */
package app.support2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public abstract class LinkOpener {
    public static final void openLink(Context context, String link) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(link, "link");
        Throwable error = null;
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
        } catch (Throwable e) {
            error = e;
        }
        if (error != null) {
            error.printStackTrace();
        }
    }
}
