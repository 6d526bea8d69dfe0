// Stand-in for the host framework's javax.baja.seriestransform.exceptions.TransformException.
package javax.baja.seriestransform.exceptions;

public class TransformException extends Exception
{
  public TransformException(String msg) { super(msg); }
}
