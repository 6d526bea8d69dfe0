// Stand-in for the host framework's javax.baja.hx.px.BHxPxWidget: the web (hx) agent base, no rendering.
package javax.baja.hx.px;

import javax.baja.sys.BObject;

public abstract class BHxPxWidget extends BObject
{
}
