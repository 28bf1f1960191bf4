/*
 * Turns a two-argument suspending block into an Iterator backed by SequenceBuilder, or into a
 * Sequence that builds a new such iterator for each pass.
 */
package app.sequence;

import java.util.Iterator;

import d3.SuspendIntrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

abstract class SequenceBuilderKt {
   public static final Iterator buildIterator(Function2 block) {
      Intrinsics.checkNotNullParameter(block, "block");
      SequenceBuilder iterator = new SequenceBuilder();
      // The builder is passed as both the second and third arguments, and the result is stored as
      // its next step.
      iterator.setNextStep(SuspendIntrinsics.createCoroutineUnintercepted(block, iterator, iterator));
      return iterator;
   }

   public static Sequence buildSequence(Function2 block) {
      Intrinsics.checkNotNullParameter(block, "block");
      return new Sequence() {
         @Override
         public Iterator iterator() {
            // A fresh iterator per call means every pass runs block again from its start.
            return buildIterator(block);
         }
      };
   }

}
