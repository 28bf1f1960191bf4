/*
 * Starts a block or continuation and routes any throwable raised during the start into the
 * completion object. Each start method first passes its continuation through d3.b_2.c. That
 * continuation is either the one given or one built by d3.b_2 from a block and completion. The
 * result then goes, with a value made by o_2.a, to h_2.c or h_2.b. If anything throws,
 * resumeWithFailure gives completion.q a value built from the exception and then rethrows the same
 * throwable unchecked, so both the completion and the caller see the failure.
 */
package app.coroutines;

import Y2.o_2;
import Y2.p_2;
import Y2.v_2;

import c3.d_2;

import k3.l_2;

import kotlinx.coroutines.internal.h_2;

public abstract class CoroutineStartKt {
   public static final void startCoroutineNow(d_2 continuation, d_2 completion) {
      try {
         d_2 intercepted = d3.b_2.c(continuation);
         o_2.a_2 resultCompanion = o_2.e;
         h_2.c(intercepted, o_2.a(v_2.a), null, 2, null);
      } catch (Throwable exception) {
         resumeWithFailure(completion, exception);
      }

   }

   public static final void startBlockNow(l_2 block, d_2 completion) {
      try {
         d_2 intercepted = d3.b_2.c(d3.b_2.a(block, completion));
         o_2.a_2 resultCompanion = o_2.e;
         h_2.c(intercepted, o_2.a(v_2.a), null, 2, null);
      } catch (Throwable exception) {
         resumeWithFailure(completion, exception);
      }

   }

   public static final void startWithReceiver(k3.p_2 block, Object receiver, d_2 completion, l_2 onCancellation) {
      try {
         d_2 intercepted = d3.b_2.c(d3.b_2.b(block, receiver, completion));
         o_2.a_2 resultCompanion = o_2.e;
         // Unlike the other two starters, this one calls h_2.b and forwards onCancellation, which
         // is null when startWithReceiverDefault's mask has the 4 bit set.
         h_2.b(intercepted, o_2.a(v_2.a), onCancellation);
      } catch (Throwable exception) {
         resumeWithFailure(completion, exception);
      }

   }

   // Default-arguments bridge: bit 4 of the mask drops onCancellation.
   public static void startWithReceiverDefault(k3.p_2 block, Object receiver, d_2 completion, l_2 onCancellation, int mask, Object marker) {
      if ((mask & 4) != 0) {
         onCancellation = null;
      }

      startWithReceiver(block, receiver, completion, onCancellation);
   }

   private static final void resumeWithFailure(d_2 completion, Throwable exception) {
      o_2.a_2 resultCompanion = o_2.e;
      completion.q(o_2.a(p_2.a(exception)));
      // sneakyThrow throws before it can return, so this throw is never reached; it only lets the
      // method end without a return path.
      throw sneakyThrow(exception);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type parameter T is erased at run time, so even a checked exception passes
      // through with no throws clause at the call site.
      throw (T) thrown;
   }
}
