package com.prirevik.common.behavior;

/**
 * This is thrown in situations where there is a programmer error/behavior
 * inconsistency which needs to be fixed.
 */
final class BacktrackException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  /**
   * Extends RuntimeException, so it needs no throws clause. It is a different type from the
   * BacktrackSignal that backtracking catches.
   */
  BacktrackException() {
  }

  BacktrackException(String msg) {
    super(msg);
  }
}
