/*
 * Converts a LayoutManager value into two parallel forms: a source expression for generated code,
 * and a comma-separated display text that starts with the layout's class name. Both methods test
 * the same types in the same order and carry the gaps, FlowLayout's alignment, and GridLayout's
 * rows and columns. A GridBagLayout carries no settings and a BoxLayout carries only its axis. Any
 * other layout, or no value at all, gives "null" as source and "None" as text.
 */
package symantec.itools.vcafe.beanhelp.editors;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import symantec.itools.vcafe.beanhelp.SwingHelper;

public class LayoutManagerEditor extends java.beans.PropertyEditorSupport
{

        /**
         * The first matching instanceof wins, so a subclass of one of these layouts is written as
         * its AWT base class. The class names are unqualified, so the generated code needs them
         * imported.
         */
        public String getJavaInitializationString()
        {
                LayoutManager layout = (LayoutManager)getValue();

                if(layout instanceof BorderLayout)
                {
                        BorderLayout border = (BorderLayout)layout;
                         // The char literals join as characters because the left side is already a
                         // String, so new BorderLayout(5, 10) gives new BorderLayout(5,10).
                         return "new BorderLayout(" + border.getHgap() + ',' + border.getVgap() + ')';
                }
                else if(layout instanceof FlowLayout)
                {
                        FlowLayout flow = (FlowLayout)layout;
                        // Alignment is written as its int value, so a default FlowLayout gives new
                        // FlowLayout(1,5,5).
                        return "new FlowLayout("
                                + flow.getAlignment() + ","
                                + flow.getHgap() + ","
                                + flow.getVgap() + ")";
                }
                else if(layout instanceof CardLayout)
                {
                        CardLayout card = (CardLayout)layout;
                        return "new CardLayout(" + card.getHgap() + "," + card.getVgap() + ")";
                }
                else if(layout instanceof GridLayout)
                {
                        GridLayout grid = (GridLayout)layout;
                        return "new GridLayout("
                                + grid.getRows() + ","
                                + grid.getColumns() + ","
                                + grid.getHgap() + ","
                                + grid.getVgap() + ")";
                }
                else if(layout instanceof GridBagLayout)
                {
                        // Only the no-argument constructor is written.
                        return "new GridBagLayout()";
                }
                else if(SwingHelper.isInstanceofBoxLayout(layout))
                {
                        // The BoxLayout test and its axis go through SwingHelper instead of
                        // instanceof, and the expression passes only the axis.
                        return "new BoxLayout(" + SwingHelper.getBoxLayoutAxis(layout)  + ")";
                }
                else
                        return "null";
        }

        /**
         * Mirrors getJavaInitializationString field for field, e.g. a GridLayout with 2 rows, 3
         * columns and no gaps gives GridLayout,2,3,0,0.
         */
        public String getAsText()
        {
                LayoutManager layout = (LayoutManager)getValue();

                if(layout instanceof BorderLayout)
                {
                        BorderLayout border = (BorderLayout)layout;
                        return "BorderLayout," + border.getHgap() + "," + border.getVgap();
                }
                else if(layout instanceof FlowLayout)
                {
                        FlowLayout flow = (FlowLayout)layout;
                        return "FlowLayout,"
                                + flow.getAlignment() + ","
                                + flow.getHgap() + ","
                                + flow.getVgap();
                }
                else if(layout instanceof CardLayout)
                {
                        CardLayout card = (CardLayout)layout;
                        return "CardLayout," + card.getHgap() + "," + card.getVgap();
                }
                else if(layout instanceof GridLayout)
                {
                        GridLayout grid = (GridLayout)layout;
                        return "GridLayout,"
                                + grid.getRows() + ","
                                + grid.getColumns() + ","
                                + grid.getHgap() + ","
                                + grid.getVgap();
                }
                else if(layout instanceof GridBagLayout)
                {
                        return "GridBagLayout";
                }
                else if(SwingHelper.isInstanceofBoxLayout(layout))
                {
                        return "BoxLayout," + SwingHelper.getBoxLayoutAxis(layout);
                }
                else
                        return "None";
        }
}
