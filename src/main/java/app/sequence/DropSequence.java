/*
 * Lazily skips the first count elements of a wrapped sequence. Each iterator() call creates a
 * DropIterator with its own source iterator and its own remaining count. Skipping happens on the
 * first hasNext or next call, not at construction. drop combines counts so that chained drops stay
 * one wrapper deep.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import m3.IteratorMarker;

public final class DropSequence implements Sequence, Enumerable {
   public DropSequence(Sequence sequence, int count) {
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      this.sequence = sequence;
      this.count = count;
      // The throw comes after the assignments, but it still prevents a negative-count instance
      // from reaching the caller.
      if (count < 0) {
         String message = "count must be non-negative, but was " + count + '.';
         throw new IllegalArgumentException(message.toString());
      }
   }

   Sequence getSequence() { return sequence; }
   int getCount(){return count; }

   @Override
   public Sequence drop(int n) {
      // Example: with count 3, drop(2) returns new DropSequence(sequence, 5), one wrapper instead
      // of two nested ones.
      int newCount = count + n;
      // On int overflow the counts cannot be combined, so this sequence is wrapped instead
      return (newCount < 0) ? new DropSequence(this,n) : new DropSequence(sequence, newCount);
   }

   @Override
   public Iterator iterator() {
      return new DropIterator();
   }

   final private class DropIterator implements Iterator, IteratorMarker {

      private final Iterator iterator = getSequence().iterator();
      private int count = getCount();

      public DropIterator(){

      }

      /**
       * Skips until count reaches zero or the source ends. After that each call only tests count.
       * A source shorter than count leaves count positive and hasNext false.
       */
      private final void drop() {
         while (count > 0 && iterator.hasNext()) {
            iterator.next();
            --count;
         }
      }

      @Override
      public boolean hasNext() {
         drop();
         return iterator.hasNext();
      }

      @Override
      public Object next() {
         drop();
         return iterator.next();
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }

   }

   private final Sequence sequence;
   private final int count;
}
