// Stand-in for the host framework's javax.baja.seriestransform.exceptions.SourceException.
package javax.baja.seriestransform.exceptions;

public class SourceException extends TransformException
{
  public SourceException(String msg) { super(msg); }
}
