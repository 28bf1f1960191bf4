package app.sequence;

import Y2.Unit;

import c3.Continuation;

import d3.SuspendIntrinsics;

import java.util.Iterator;

public abstract class SequenceCollector {
   public final Object collect(Sequence sequence, Continuation continuation) {
      var result = collectIterator(sequence.iterator(), continuation);
      // A suspension marker from collectIterator is handed back unchanged. Any other result is
      // reported as Unit.
      return (result == SuspendIntrinsics.getCoroutineSuspended()) ? result : Unit.INSTANCE;
   }

   public abstract Object emit(Object value, Continuation continuation);

   public abstract Object collectIterator(Iterator iterator, Continuation continuation);
}
