// Stand-in for the host framework's javax.baja.sys.Property.
package javax.baja.sys;

public class Property extends Slot
{
  final BValue def;
  private final BFacets facets;

  Property(String name, BValue def, BFacets facets) { this.name = name; this.def = def; this.facets = facets; }

  public BFacets getFacets() { return facets; }
}
