/*
 * Invokes a block with a receiver, or with no argument, and delivers its outcome. The three start
 * methods wrap completion with h_2.a and call the block through C_2.b with one or two arguments.
 * They pass the result to wrapped.q only when it differs from d3.b_2.d(), and a throwable from the
 * block is wrapped by Y2.p_2.a and passed to q straight away. undispatchedResult returns its
 * outcome instead of delivering it. It turns a thrown exception into a y_2, feeds the result to
 * coroutine.w0, and maps the returned state to d3.b_2.d(), a rethrow, or C0_2.h(state).
 */
package app.coroutines;

import Y2.o_2;

import c3.d_2;
import c3.g_2;

import e3.h_2;

import k3.l_2;
import k3.p_2;

import kotlinx.coroutines.internal.F_2;
import kotlinx.coroutines.internal.z_2;

import l3.C_2;

import u3.C0_2;
import u3.y_2;

public abstract class CoroutineUndispatchedKt {
   public static final Object undispatchedResult(z_2 coroutine, Object receiver, p_2 block) {
      Object result;
      try {
         result = ((p_2)C_2.b(block, 2)).l(receiver, coroutine);
      } catch (Throwable exception) {
         result = new y_2(exception, false, 2, null);
      }

      // When the block itself returns d3.b_2.d(), that value is returned as-is and coroutine.w0 is
      // never called.
      if (result == d3.b_2.d()) {
         return d3.b_2.d();
      } else {
         Object state = coroutine.w0(result);
         // A state equal to C0_2.b also yields d3.b_2.d(); a y_2 state has its field a rethrown
         // unchecked instead of being returned.
         if (state == C0_2.b) {
            return d3.b_2.d();
         } else if (state instanceof y_2) {
            throw sneakyThrow(((y_2)state).a);
         } else {
            return C0_2.h(state);
         }
      }
   }

   public static final void startCoroutineDirect(p_2 block, Object receiver, d_2 completion) {
      d_2 wrapped = h_2.a(completion);
      Object result;

      try {
         result = ((p_2)C_2.b(block, 2)).l(receiver, wrapped);
      } catch (Throwable exception) {
         o_2.a_2 resultCompanion = o_2.e;
         result = Y2.p_2.a(exception);
         wrapped.q(o_2.a(result));
         return;
      }

      // The catch returns right after calling q, and this check skips q for d3.b_2.d(), so each
      // call to this method invokes q at most once.
      if (result != d3.b_2.d()) {
         wrapped.q(o_2.a(result));
      }

   }

   public static final void runUndispatchedNoArg(l_2 block, d_2 completion) {
      d_2 wrapped = h_2.a(completion);
      Object result;

      try {
         result = ((l_2)C_2.b(block, 1)).n(wrapped);
      } catch (Throwable exception) {
         o_2.a_2 resultCompanion = o_2.e;
         result = Y2.p_2.a(exception);
         wrapped.q(o_2.a(result));
         return;
      }

      if (result != d3.b_2.d()) {
         wrapped.q(o_2.a(result));
      }

   }

   public static final void runUndispatchedWithValue(p_2 block, Object receiver, d_2 completion) {
      d_2 wrapped = h_2.a(completion);

      Object result;
      try {
         g_2 context = completion.c();
         // The value from F_2.c is kept so the finally below can hand the same context and value
         // to F_2.a, even when the block throws.
         Object threadState = F_2.c(context, null);

         try {
            result = ((p_2)C_2.b(block, 2)).l(receiver, wrapped);
         } finally {
            F_2.a(context, threadState);
         }
      } catch (Throwable exception) {
         o_2.a_2 resultCompanion = o_2.e;
         result = Y2.p_2.a(exception);
         wrapped.q(o_2.a(result));
         return;
      }

      if (result != d3.b_2.d()) {
         wrapped.q(o_2.a(result));
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
