// Stand-in for the host framework's javax.baja.util.BFormat: text whose %name% parts are filled from an object's properties.
package javax.baja.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;

/**
 * Replaces each %name% with String.valueOf of the object's property of that name, so the object
 * must be a BComplex. Only plain names are read, none of the framework's paths or functions.
 */
public final class BFormat extends BSimple
{
  private static final Pattern FIELD = Pattern.compile("%([^%]+)%");
  private final String format;

  private BFormat(String format) { this.format = format; }

  public static BFormat make(String format) { return new BFormat(format); }
  public String getFormat() { return format; }

  public String format(Object obj)
  {
    Matcher m = FIELD.matcher(format);
    StringBuffer sb = new StringBuffer();
    while (m.find())
      m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(((BComplex)obj).get(m.group(1)))));
    return m.appendTail(sb).toString();
  }

  public String toString() { return format; }
}
