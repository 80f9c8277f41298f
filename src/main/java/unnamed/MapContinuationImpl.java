/*
 * Continuation step that saves the resumed result, sets label's sign bit while keeping its low
 * bits, then re-enters the MapProducer with itself.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapContinuationImpl extends FlingBase {
  public LinkedHashMap cache;
  public int label;
  public final MapProducer function;
  public Object result;

  public MapContinuationImpl(MapProducer function, hq completion) {
    super(completion);
    this.function = function;
  }

  @Override
  public final Object resumeStep(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return function.invoke(null, this);
  }
}
