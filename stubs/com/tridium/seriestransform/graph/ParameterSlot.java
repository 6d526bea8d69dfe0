// Stand-in for the host framework's com.tridium.seriestransform.graph.ParameterSlot.
package com.tridium.seriestransform.graph;

import javax.baja.naming.SlotPath;

public class ParameterSlot
{
  private final SlotPath slotPath;

  public ParameterSlot(SlotPath slotPath) { this.slotPath = slotPath; }

  public SlotPath getSlotPath() { return slotPath; }
}
