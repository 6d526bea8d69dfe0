// Stand-in for the host framework's javax.baja.sys.Context: carries the calling user.
package javax.baja.sys;

import javax.baja.user.BUser;

public class Context
{
  private final BUser user;

  public Context(BUser user) { this.user = user; }

  public BUser getUser() { return user; }
}
