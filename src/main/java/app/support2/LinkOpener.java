package app.support2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class LinkOpener {
    public static final void openLink(Context context, String link) {
        Object result;
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(link, "link");
        // Any failure from startActivity, such as no activity handling the VIEW intent for this
        // link, is caught and only printed. The caller never sees it, and nothing is returned.
        try {
            Result.Companion companion = Result.Companion;
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
            result = Result.a(Unit.INSTANCE);
        } catch (Throwable e) {
            Result.Companion companion2 = Result.Companion;
            result = Result.a(ResultKt.createFailure(e));
        }
        Throwable error = Result.b(result);
        if (error != null) {
            error.printStackTrace();
        }
    }
}
