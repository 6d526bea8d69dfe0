// Stand-in for the host framework's javax.baja.security.BPermissions.
package javax.baja.security;

import javax.baja.sys.BObject;

public final class BPermissions extends BObject
{
  /**
   * Only operator read is kept here, where the real permissions hold read, write and invoke rights
   * for both operator and admin.
   */
  private final boolean operatorRead;

  public BPermissions(boolean operatorRead) { this.operatorRead = operatorRead; }

  public boolean hasOperatorRead() { return operatorRead; }
}
