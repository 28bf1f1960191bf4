/*
 * Lazily maps each element of a Kotlin sequence through transformer. Each iterator() call creates
 * a TransformIterator over a fresh source iterator, and elements are converted one at a time as
 * next is called. The type implemented is the imported kotlin.sequences.Sequence, not a
 * same-package one.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class TransformingSequence implements Sequence{
   public TransformingSequence(Sequence sequence, Function1 transformer){
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      Intrinsics.checkNotNullParameter(transformer, "transformer");
      this.sequence = sequence;
      this.transformer = transformer;
   }
   private Sequence getSequence() { return this.sequence; }
   private Function1 getTransformer() { return this.transformer; }
   @Override
   public Iterator iterator(){
      return new TransformIterator();
   }

   final private class TransformIterator implements Iterator, KMappedMarker{
      /**
       * Obtained when the TransformIterator is created, so separate iterators advance
       * independently.
       */
      private final Iterator iterator = getSequence().iterator();

      @Override
      public boolean hasNext() {
         return iterator.hasNext();
      }

      @Override
      public Object next() {
         // transformer runs on every next call and its result is not cached. hasNext never invokes
         // it, so an element that is never fetched is never transformed.
         return getTransformer().invoke(iterator.next());
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }

   }

   private final Sequence sequence;
   private final Function1 transformer;
}
