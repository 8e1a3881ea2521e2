/*
 * Wraps a page's contents in a BorderLayout panel, with the contents in the centre and a header at
 * the top. When a title is requested, the header stacks a title label and a thin separator
 * vertically with small gaps between them; otherwise the header is an empty panel.
 */
package oracle.forms.util.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.border.BorderAdapter;
import oracle.bali.ewt.painter.SeparatorBorderPainter;

public class ConversionWizardPanel extends JPanel
{
  private JLabel m_pageTitle;

  public ConversionWizardPanel(JComponent contents, boolean titleVisible)
  {
    this.setLayout(new BorderLayout());
    add(createHeaderPanel(titleVisible), BorderLayout.NORTH);
    add(contents, BorderLayout.CENTER);
  }

  /**
   * Requires the panel to have been built with titleVisible true, since only then is m_pageTitle
   * created.
   */
  public void setPageTitle(String title)
  {
    Font fn = m_pageTitle.getFont().deriveFont(Font.BOLD);
    m_pageTitle.setFont(fn);
    m_pageTitle.setText(title);
  }

  private JPanel createHeaderPanel(boolean titleVisible)
  {
    JPanel headerPanel = new JPanel();

    headerPanel.setLayout(new BorderLayout());

    if (titleVisible)
    {
      JPanel contentPanel = new JPanel();
      contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

      // Leaves a gap of 10 pixels above the title and 3 pixels between the title and the
      // separator.
      contentPanel.add(Box.createRigidArea(new Dimension(0, 10)));

      m_pageTitle = new JLabel();
      contentPanel.add(m_pageTitle);

      contentPanel.add(Box.createRigidArea(new Dimension(0, 3)));

      contentPanel.add(createSeparator(contentPanel));

      headerPanel.add(contentPanel, BorderLayout.CENTER);
    }

    return headerPanel;
  }

  private LWComponent createSeparator(JPanel panel)
  {
    LWComponent sep = new LWComponent();
    SeparatorBorderPainter painter = new SeparatorBorderPainter
      (1, false, 0);
    sep.setBorder(new BorderAdapter(painter));
    // The separator is made as wide as the screen so that it spans any panel width; pinning its
    // minimum and maximum sizes to this keeps BoxLayout from stretching it past 2 pixels high.
    sep.setPreferredSize(new Dimension(panel.getToolkit().
      getScreenSize().width,2));

    sep.setMinimumSize(sep.getPreferredSize());
    sep.setMaximumSize(sep.getPreferredSize());
    sep.setAlignmentX(Component.LEFT_ALIGNMENT);

    return sep;
  }


}
