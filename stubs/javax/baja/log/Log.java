// Stand-in for the host framework's javax.baja.log.Log, over java.util.logging (trace is FINE).
package javax.baja.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log
{
  private final Logger logger;

  private Log(String name) { logger = Logger.getLogger(name); }

  public static Log getLog(String name) { return new Log(name); }
  public boolean isTraceOn() { return logger.isLoggable(Level.FINE); }
  public void trace(String msg) { logger.fine(msg); }
  public void trace(String msg, Throwable t) { logger.log(Level.FINE, msg, t); }
  public void error(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }
}
