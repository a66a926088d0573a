/*
 * Stores key/value pairs as character ranges into one TextBuffer, in a linear-probing hash table
 * held in a pooled IntChunkStore. insert hashes the key range, probes for the first empty slot,
 * writes the slot and links it from the last slot with an equal key. lookup hashes a String and
 * probes until it finds a match or an empty slot. capacity starts at 0, so the first insert always
 * rehashes. clear and rehash return tables to Pools.getTablePool() and borrow replacements.
 */
package app.buffer;

import java.util.Iterator;

import app.requirements.Requirements;

import app.sequences.IndexSequence;

import app.text.TextBuffer;

import app.text.TextRanges;

// Open-addressing table; each slot holds six ints: hash, key start, key end,
// value start, value end and the index of the next slot with the same key (-1 if none).
public final class DictionaryMatcher {
   /**
    * Every stored start and end offset indexes into this buffer.
    */
   public final TextBuffer source;
   public IntChunkStore table;
   /**
    * Counts slots, not ints, and a slot's first int sits at slot index times 6; the value is 0
    * until the first rehash.
    */
   public int capacity;
   public int size;

   public DictionaryMatcher(TextBuffer store) {
      super();
      this.source = store;
      this.table = (IntChunkStore)Pools.getTablePool().borrow();
   }

   /**
    * The size check also keeps hash % capacity from dividing by zero while capacity is still 0. A
    * key is found only if hashWithDefaults on the String gives the same value as hashRange on the
    * stored range. Example: with capacity 128 and hash 300, probing starts at slot 44 and wraps
    * from 127 to 0.
    */
   public final CharSequence lookup(String key) {
      if (this.size == 0) {
         return null;
      } else {
         int hash = Math.abs(TextRanges.hashWithDefaults(key, 0, 0, 3, (Object)null));
         int idx = hash % this.capacity;

         while(this.table.get(idx * 6) != -1) {
            if (this.keyMatches(key, idx * 6)) {
               return this.valueAt(idx * 6);
            }

            ++idx;
            idx %= this.capacity;
         }

         return null;
      }
   }

   /**
    * offset is the slot's first int, the slot index times 6, not the slot index itself.
    */
   public final boolean keyMatches(CharSequence key, int offset) {
      int start = this.table.get(offset + 1);
      int end = this.table.get(offset + 2);
      return TextRanges.rangeEquals(this.source, start, end, key);
   }

   public final CharSequence keyAt(int offset) {
      int start = this.table.get(offset + 1);
      int end = this.table.get(offset + 2);
      return this.source.subSequence(start, end);
   }

   /**
    * rehash and Pools.dump read each element as a slot offset already multiplied by 6.
    */
   public final IndexSequence indices() {
      return this.table.indexFlow();
   }

   /**
    * Rehashing first keeps load at or below 75%, so the probe always reaches an empty slot. An
    * equal key is never replaced: the new entry takes a fresh slot, and the last equal-key slot
    * passed on the way gets its column 5 pointed at it, so equal keys form a chain in probe order.
    */
   public final void insert(int keyStart, int keyEnd, int valueStart, int valueEnd) {
      if (this.isFull()) {
         this.rehash();
      }

      int hash = Math.abs(TextRanges.hashRange(this.source, keyStart, keyEnd));
      CharSequence key = this.source.subSequence(keyStart, keyEnd);
      int idx = hash % this.capacity;
      int lastWritten = -1;

      while(this.table.get(idx * 6) != -1) {
         if (this.keyMatches(key, idx * 6)) {
            lastWritten = idx;
         }

         ++idx;
         idx %= this.capacity;
      }

      IntChunkStore target = this.table;
      byte column = 0;
      target.set(idx * 6 + column, hash);
      target = this.table;
      column = 1;
      target.set(idx * 6 + column, keyStart);
      target = this.table;
      column = 2;
      target.set(idx * 6 + column, keyEnd);
      target = this.table;
      column = 3;
      target.set(idx * 6 + column, valueStart);
      target = this.table;
      column = 4;
      target.set(idx * 6 + column, valueEnd);
      target = this.table;
      column = 5;
      // -1 ends the chain, meaning no later slot with this key.
      target.set(idx * 6 + column, -1);
      if (lastWritten != -1) {
         this.table.set(lastWritten * 6 + 5, idx);
      }

      ++this.size;
   }

   /**
    * With capacity back at 0, the next insert rehashes to 128 slots.
    */
   public final void clear() {
      this.size = 0;
      this.capacity = 0;
      Pools.getTablePool().recycle(this.table);
      this.table = (IntChunkStore)Pools.getTablePool().borrow();
   }

   /**
    * Capacity grows as capacity*2 | 128, so it goes 0 → 128 → 384 → 896. Every entry is
    * reinserted, so slot positions and key chains are rebuilt for the new capacity.
    */
   public final void rehash() {
      IntChunkStore oldTable = this.table;
      int originalSize = this.size;
      // Zeroed because each reinsert increments size; the original count is checked afterwards.
      this.size = 0;
      this.capacity = this.capacity * 2 | 128;
      IntChunkStore newTable = (IntChunkStore)Pools.getTablePool().borrow();
      newTable.allocate(1 | oldTable.blockCount() * 2);
      // insert writes into this.table, so the new table must be installed before the loop while
      // oldTable stays readable.
      this.table = newTable;
      Iterator iterator = oldTable.indexFlow().iterator();

      while(iterator.hasNext()) {
         Number element = (Number)iterator.next();
         int index = element.intValue();
         int keyStart = oldTable.get(index + 1);
         int keyEnd = oldTable.get(index + 2);
         int valueStart = oldTable.get(index + 3);
         int valueEnd = oldTable.get(index + 4);
         this.insert(keyStart, keyEnd, valueStart, valueEnd);
      }

      // Recycling waits until after the loop because the reads above still use oldTable.
      Pools.getTablePool().recycle(oldTable);
      // A lost or duplicated reinsert changes the count and makes Requirements.fail run.
      if (originalSize != this.size) {
         Requirements.fail("Failed requirement.");
      }
   }

   /**
    * With capacity 128, an insert at size 96 rehashes first; with capacity 0, even size 0 counts
    * as full.
    */
   public final boolean isFull() {
      return (double)this.size >= (double)this.capacity * 0.75D;
   }

   public final CharSequence valueAt(int offset) {
      int start = this.table.get(offset + 3);
      int end = this.table.get(offset + 4);
      return this.source.subSequence(start, end);
   }

   @Override
   public String toString() {
      // Produces one "key => value" line per entry, with no prefix.
      StringBuilder builder = new StringBuilder();
      Pools.dump(this, "", builder);
      return builder.toString();
   }
}
