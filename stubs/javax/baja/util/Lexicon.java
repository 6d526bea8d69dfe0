// Stand-in for the host framework's javax.baja.util.Lexicon: the module.lexicon of a class's module.
package javax.baja.util;

import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;
import javax.baja.sys.Sys;

/**
 * Loads the module.lexicon beside a class as properties. A missing key gives back the key itself,
 * and a missing file gives an empty lexicon.
 */
public final class Lexicon
{
  private final Properties texts = new Properties();

  public static Lexicon make(Class c)
  {
    Lexicon lex = new Lexicon();
    URL u = Sys.getModuleResource(c, "module.lexicon");
    if (u != null)
      try (InputStream in = u.openStream()) { lex.texts.load(in); }
      catch (java.io.IOException e) { throw new IllegalStateException(u.toString(), e); }
    return lex;
  }

  public String getText(String key) { return texts.getProperty(key, key); }
  public String getText(String key, Object[] args) { return MessageFormat.format(getText(key), args); }
}
