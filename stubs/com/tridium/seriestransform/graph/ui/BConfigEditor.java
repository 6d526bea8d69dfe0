// Stand-in for the host framework's com.tridium.seriestransform.graph.ui.BConfigEditor: subtitles only.
package com.tridium.seriestransform.graph.ui;

import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BPane;

public class BConfigEditor
{
  public static BPane makeSubTitle(String text, BWidget extra)
  {
    BPane pane = new BGridPane();
    pane.add(null, new BLabel(text));
    return pane;
  }
}
