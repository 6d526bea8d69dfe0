// Stand-in for the host framework's javax.baja.naming.OrdQuery: one scheme:body part of an ord.
package javax.baja.naming;

import javax.baja.sys.BObject;

public interface OrdQuery
{
  /** Resolves this part against the object that the parts before it gave. */
  BObject get(BObject base);
}
