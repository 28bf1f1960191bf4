/*
 * Client builder whose a(...) returns a new R1_2 made from the context, looper, settings and both
 * connection callbacks; the options argument is not used.
 */
package app.playservices;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.clearcut.R1_2;

final class ClientBuilder extends Q0.a_2.a_3 {

    @Override
    public final Q0.a_2.f_2 a(Context context, Looper looper, S0.c_2 settings, Object options, Q0.e_2.a_2 connectionCallbacks, Q0.e_2.b_2 connectionFailedListener) {
        return new R1_2(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
