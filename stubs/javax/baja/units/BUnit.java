// Stand-in for the host framework's javax.baja.units.BUnit: a unit is a scale within a dimension.
package javax.baja.units;

import javax.baja.sys.BValue;

public final class BUnit extends BValue
{
  public static final BUnit NULL = new BUnit("null", "", 1);
  private final String name, dimension;
  private final double scale;

  private BUnit(String name, String dimension, double scale) { this.name = name; this.dimension = dimension; this.scale = scale; }

  /** A unit of the dimension worth scale of its base unit. */
  public static BUnit make(String name, String dimension, double scale) { return new BUnit(name, dimension, scale); }

  public String getDimension() { return dimension; }
  public double convertTo(BUnit to, double v) { return v * scale / to.scale; }
  public String toString() { return name; }
}
