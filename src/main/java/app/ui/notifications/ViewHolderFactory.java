/*
 * Provides one shared function object that the notifications adapter uses as its holder factory:
 * invoke casts its argument to View and wraps it in a new NotificationViewHolder, failing the
 * not-null check on a null view.
 */
package app.ui.notifications;

import android.view.View;

import app.sheet.ItemHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewHolderFactory extends Lambda implements Function1 {
    public static final ViewHolderFactory INSTANCE = new ViewHolderFactory();

    ViewHolderFactory() {
        super(1);
    }

    public final ItemHolder createViewHolder(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (ItemHolder) (new NotificationViewHolder(it));
    }

    @Override
    public Object invoke(Object view) {
        return this.createViewHolder((View) view);
    }
}
