/*
 * Holds two LocalProvider constants whose default values come from ValueFactory kinds 16 and 17.
 */
package unnamed;

public abstract class SpringSpecs {
  public static final LocalProvider firstSpec = new LocalProvider(new ValueFactory((byte) 16), (byte) 0);
  public static final LocalProvider secondSpec = new LocalProvider(new ValueFactory((byte) 17), (byte) 0);

}
