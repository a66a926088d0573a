/*
 * Declares one continuation-taking operation that processes a Frame and returns an Object.
 */
package net.alvotec;

import kotlin.coroutines.Continuation;

import frame.Frame;

public interface Processor {
    Object process(
            Frame frame,
            Continuation continuation
    );
}
