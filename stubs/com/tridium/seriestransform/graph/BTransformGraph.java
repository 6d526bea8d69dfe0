// Stand-in for the host framework's com.tridium.seriestransform.graph.BTransformGraph: its parameters are the values held by its child components.
package com.tridium.seriestransform.graph;

import java.util.ArrayList;
import java.util.List;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BTransformGraph extends BComponent
{
  public ParameterSlot[] getParameterSlots()
  {
    List<ParameterSlot> slots = new ArrayList<>();
    for (BComponent node : getChildren(BComponent.class))
      for (Property p : node.getPropertiesArray())
        if (!(node.get(p) instanceof BComponent)) slots.add(new ParameterSlot(new SlotPath(node.getName() + '/' + p.getName())));
    return slots.toArray(new ParameterSlot[0]);
  }
}
