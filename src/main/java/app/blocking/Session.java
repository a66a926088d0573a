/*
 * Defines a closable session whose execute runs a coroutine-style body, optionally inside a
 * transaction, and passes the session itself to that body.
 */
package app.blocking;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface Session extends AutoCloseable {
  <T> Object execute(boolean inTransaction, Function2<? super Session, ? super Continuation<? super T>, ? extends Object> body, Continuation<? super T> continuation);

  @Override
  void close();
}
