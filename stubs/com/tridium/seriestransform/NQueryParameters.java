// Stand-in for the host framework's com.tridium.seriestransform.NQueryParameters.
package com.tridium.seriestransform;

import javax.baja.naming.SlotPath;

public class NQueryParameters
{
  private final SlotPath[] slotPaths;

  public NQueryParameters(SlotPath[] slotPaths) { this.slotPaths = slotPaths; }

  public SlotPath[] getSlotPaths() { return slotPaths; }
}
