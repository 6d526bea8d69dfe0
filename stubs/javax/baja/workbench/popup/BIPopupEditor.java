// Stand-in for the host framework's javax.baja.workbench.popup.BIPopupEditor.
package javax.baja.workbench.popup;

import javax.baja.workbench.BWbEditor;

public interface BIPopupEditor
{
  BWbEditor getEditor();
}
