/*
 * Base for collectors that drain a Kotlin sequence through its iterator in suspending style.
 * Subclasses supply emit and collectIterator, and collect adapts the result.
 */
package app.sequence;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public abstract class SequenceCollector {
   public final Object collect(Sequence sequence, Continuation continuation) {
      var result = collectIterator(sequence.iterator(), continuation);
      // The suspension marker is passed up unchanged so the caller suspends too; any other result
      // becomes Unit.
      return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result : Unit.INSTANCE;
   }

   public abstract Object emit(Object value, Continuation continuation);

   public abstract Object collectIterator(Iterator iterator, Continuation continuation);
}
