/*
 * Static helpers that wrap an iterator as a sequence and mark sequences as single-pass through
 * ConstrainedSequence.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

abstract class SequenceUtilsKt extends SequenceOpsBase{
   public static Sequence asSequence(Iterator iterator) {
      Intrinsics.checkNotNullParameter(iterator, "<this>");
      return SequenceUtilsKt.constrainOnce(new Sequence() {
         @Override
         public Iterator iterator() {
            // Every call returns the same iterator, so a second pass would find it already
            // advanced.
            return iterator;
         }
      });
   }

   public static final Sequence constrainOnce(Sequence sequence) {
      Intrinsics.checkNotNullParameter(sequence, "<this>");
      // An already constrained sequence is returned as is, so repeated calls never stack wrappers.
      return ((sequence instanceof ConstrainedSequence)? sequence : new ConstrainedSequence(sequence));
   }
}
