package com.valdalia.vykonProTransform.hx;

import javax.baja.hx.px.BHxPxWidget;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Tridium Web UI rendering of a transform chart
 */
public class BHxPxTransformChartPane extends BHxPxWidget
{




//region Type Info
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
  public static final BHxPxTransformChartPane INSTANCE = new BHxPxTransformChartPane();

  /**
   * Registers the class with the Baja type system. getType returns this shared Type, so every
   * instance reports the same type.
   */
  public static final Type TYPE = Sys.loadType(BHxPxTransformChartPane.class);

  @Override
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
//endregion Type Info

  protected BHxPxTransformChartPane() {}

}
