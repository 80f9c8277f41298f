package unnamed;

public final class SuspendCallContinuation extends FlingBase {
  public int label;
  public ValueCollector collector;
  public final SuspendingCall function;
  public Object result;

  public SuspendCallContinuation(SuspendingCall function, hq completion) {
    super(completion);
    this.function = function;
  }

  @Override
  public final Object resumeStep(Object result) {
    this.result = result;
    // The sign bit of label marks this call as a resume before it re-enters function.call with the
    // stored result.
    this.label |= Integer.MIN_VALUE;
    return function.call(null, this);
  }
}
