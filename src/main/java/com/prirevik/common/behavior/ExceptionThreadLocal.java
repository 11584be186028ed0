/*
 * Gives each thread its own lazily created BacktrackSignal to throw.
 */
package com.prirevik.common.behavior;

final class ExceptionThreadLocal extends ThreadLocal<BacktrackSignal> {
  @Override
  protected final BacktrackSignal initialValue() {
    return new BacktrackSignal();
  }
}
