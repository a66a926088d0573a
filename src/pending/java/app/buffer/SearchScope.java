/*
 * Pairs a CoroutineContext with a ByteChannel worker that SearchWorker.start launches during
 * construction. start receives the scope itself along with the channel, id, ttl and size.
 * getCoroutineContext exposes the stored context to TaskScope users.
 */
package app.buffer;

import app.channels.ByteChannel;

import app.concurrent.TaskScope;

import app.coroutines.CoroutineContext;

import app.internal.DefaultConstructorMarker;

import app.search.SearchHandle;

import io.ktor.utils.io.ByteReadChannel;

public final class SearchScope implements SearchHandle, TaskScope {
   public final CoroutineContext context;
   public final ByteChannel worker;

   public SearchScope(CoroutineContext context, ByteReadChannel channel, CharSequence id, Long ttl, long size) {
      super();
      // Assigned before the worker starts, so the context is already set if start reads it through
      // this.
      this.context = context;
      this.worker = SearchWorker.start(this, channel, id, ttl, size);
   }

   // Bit 4 of the defaults mask selects the default size of 65536.
   public SearchScope(CoroutineContext context, ByteReadChannel channel, CharSequence id, Long ttl, long size, int defaults, DefaultConstructorMarker constructorMarker) {
      // With defaults 16 the size becomes 65536 whatever was passed, and with defaults 0 the given
      // size is kept; the other arguments pass through unchanged.
      this(context, channel, id, ttl, (defaults & 16) != 0 ? 65536L : size);
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.context;
   }
}
