package app.coroutine4;

/**
 * A frame on a coroutine stack.
 */
public interface CoroutineStackFrame {

  /**
   * Returns the stack frame of the caller.
   */
  CoroutineStackFrame getCallerFrame();

  /**
   * Returns the stack trace element corresponding to this stack frame.
   */
  StackTraceElement getStackTraceElement();
}
