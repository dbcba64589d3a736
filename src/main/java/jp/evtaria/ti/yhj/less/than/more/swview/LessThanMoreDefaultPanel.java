/*
 * Lays out the viewer's content: a settings bar on top (font and encoding split on the left,
 * reading size and a "<" label on the right), the scrollable main text area, the control panel,
 * and a short read-only status area at the bottom. Getters expose the inner controls so the frame
 * can attach its listeners. The panel handles font changes itself: the size combo resizes the main
 * text area's current font, and the family combo builds a new plain font from the chosen family
 * and the size combo's number.
 */
package jp.evtaria.ti.yhj.less.than.more.swview;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class LessThanMoreDefaultPanel extends JPanel {

    public LessThanMoreDefaultPanel() {
        // The listeners are added after initComponents because they need fontSettingPanel to
        // exist.
        initComponents();
        coustomInitComponents();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        mainTextArea = new JTextArea();
        jScrollPane2 = new JScrollPane();
        statusTxtArea = new JTextArea();
        jSplitPane1 = new JSplitPane();
        jSplitPane2 = new JSplitPane();
        fontSettingPanel = new FontSettingPanel();
        encodingPanel = new EncodingPanel();
        jSplitPane3 = new JSplitPane();
        readingSizePanel = new ReadingSizePanel();
        jLabel1 = new JLabel();
        controlPanel1 = new ControlPanel();

        mainTextArea.setColumns(20);
        mainTextArea.setRows(5);
        mainTextArea.setMinimumSize(new Dimension(10, 10));
        jScrollPane1.setViewportView(mainTextArea);

        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setMaximumSize(new Dimension(Short.MAX_VALUE, 10));
        jScrollPane2.setMinimumSize(new Dimension(5, 5));

        // The background is taken from the look and feel's checkbox colour. The area is not
        // editable, uses a 9 pt monospaced font and wraps at word boundaries, so long messages fit
        // the short strip.
        statusTxtArea.setBackground(UIManager.getDefaults().getColor("CheckBox.background"));
        statusTxtArea.setColumns(20);
        statusTxtArea.setEditable(false);
        statusTxtArea.setFont(new Font("Monospaced", Font.PLAIN, 9));
        statusTxtArea.setLineWrap(true);
        statusTxtArea.setRows(5);
        statusTxtArea.setWrapStyleWord(true);
        statusTxtArea.setMaximumSize(new Dimension(Integer.MAX_VALUE, 10));
        statusTxtArea.setMinimumSize(new Dimension(5, 5));
        jScrollPane2.setViewportView(statusTxtArea);

        jSplitPane1.setBorder(null);
        // jSplitPane1 gives 70% of extra width to the font and encoding side, which jSplitPane2
        // splits evenly; jSplitPane3 gives 80% to the reading size panel.
        jSplitPane1.setResizeWeight(0.7);
        jSplitPane1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        jSplitPane1.setMinimumSize(new Dimension(10, 20));
        jSplitPane1.setPreferredSize(new Dimension(153, 20));

        jSplitPane2.setBorder(null);
        jSplitPane2.setResizeWeight(0.5);
        jSplitPane2.setLeftComponent(fontSettingPanel);
        jSplitPane2.setRightComponent(encodingPanel);

        jSplitPane1.setLeftComponent(jSplitPane2);

        jSplitPane3.setBorder(null);
        jSplitPane3.setResizeWeight(0.8);
        jSplitPane3.setLeftComponent(readingSizePanel);

        jLabel1.setFont(new Font("Monospaced", Font.PLAIN, 12));
        jLabel1.setText("<");
        jLabel1.setMaximumSize(new Dimension(240, 20));
        jLabel1.setMinimumSize(new Dimension(10, 20));
        jLabel1.setPreferredSize(new Dimension(10, 20));
        jSplitPane3.setRightComponent(jLabel1);

        jSplitPane1.setRightComponent(jSplitPane3);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(controlPanel1, GroupLayout.DEFAULT_SIZE, 802, Short.MAX_VALUE)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 802, Short.MAX_VALUE)
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 802, Short.MAX_VALUE)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 802, Short.MAX_VALUE)
        );
        // Vertically the settings bar is fixed at 24 px, the control panel at its preferred height
        // and the status area at 33 px, so only the main text scroll pane grows with the window.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jSplitPane1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(controlPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
        );
    }
    /**
     * Last valid selection of the size combo. Index -1 means the value was typed rather than
     * picked from the list; in that case the stored value is what gets restored.
     */
    private int fontSizeComboLastSelectedIndex = 0;
    private int fontSizeComboLastSelectedValue = 12;

    private void coustomInitComponents() {
        // Seeds the index from the combo's initial selection; the value stays 12 until a valid
        // size is applied.
        fontSizeComboLastSelectedIndex =
                fontSettingPanel.getFontSizeCombo().getSelectedIndex();

        fontSettingPanel.getFontSizeCombo().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                String numStr = fontSettingPanel.getFontSizeCombo().getSelectedItem() + "";
                float size = 0;
                try {
                    // Integer.parseInt rejects fractions such as "12.5", so only whole sizes are
                    // applied; deriveFont keeps the family and style and changes only the size.
                    size = Integer.parseInt(numStr);
                    Font newFont = getMainTextArea().getFont().deriveFont(size);
                    getMainTextArea().setFont(newFont);
                    fontSizeComboLastSelectedIndex = fontSettingPanel.getFontSizeCombo().getSelectedIndex();
                    fontSizeComboLastSelectedValue = (int) size;
                } catch (NumberFormatException ne) {
                    // Example: after typing 13 (index -1, value 13) and then "abc", the combo is
                    // set back to "13"; after picking list entry 2, index 2 is restored. The reset
                    // fires this listener again, and that pass parses a valid number.
                    if (fontSizeComboLastSelectedIndex < 0) {
                        fontSettingPanel.getFontSizeCombo().setSelectedItem(fontSizeComboLastSelectedValue + "");
                    } else {
                        fontSettingPanel.getFontSizeCombo().setSelectedIndex(fontSizeComboLastSelectedIndex);
                    }
                }
            }
        });

        fontSettingPanel.getFontComboBox().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The size is read from the size combo, not from the current font; a non-numeric
                // entry leaves the size at 0, and the new font is always Font.PLAIN.
                String numStr = fontSettingPanel.getFontSizeCombo().getSelectedItem() + "";
                int size = 0;
                try {
                    size = Integer.parseInt(numStr);
                } catch (NumberFormatException ne) {
                    // 何もしない。
                }
                Font newFont = new Font(fontSettingPanel.getFontComboBox().getSelectedItem() + "", Font.PLAIN, size);
                getMainTextArea().setFont(newFont);
            }
        });

    }

    /**
     * These getters pass through to controlPanel1, so callers need not know how the panels are
     * nested.
     */
    public JTextField getSearchTextField() {
        return controlPanel1.getSearchTextField();
    }

    public JButton getSearchBtn() {
        return controlPanel1.getSearchBtn();
    }

    public JCheckBox getSearchBackwardCheckBox() {
        return controlPanel1.getSearchBackwardCheckBox();
    }

    public JButton getPreviousBtn() {
        return controlPanel1.getPreviousBtn();
    }

    public JButton getPositionBtn() {
        return controlPanel1.getPositionBtn();
    }

    public JTextField getNowPositionTextField() {
        return controlPanel1.getNowPositionTextField();
    }

    public JButton getNextBtn() {
        return controlPanel1.getNextBtn();
    }

    public JLabel getFileSizeLabel() {
        return controlPanel1.getFileSizeLabel();
    }
    private ControlPanel controlPanel1;
    private EncodingPanel encodingPanel;
    private FontSettingPanel fontSettingPanel;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    private JSplitPane jSplitPane2;
    private JSplitPane jSplitPane3;
    private JTextArea mainTextArea;
    private ReadingSizePanel readingSizePanel;
    private JTextArea statusTxtArea;

    public JTextArea getStatusTxtArea() {
        return statusTxtArea;
    }

    public JTextArea getMainTextArea() {
        return mainTextArea;
    }

    /**
     * Both combos come from the nested encoding and reading size panels; the frame attaches its
     * listeners to these same instances.
     */
    public JComboBox getEncodingCombo() {
        return encodingPanel.getEncodingCombo();
    }

    public JComboBox getReadingSizeCombo() {
        return readingSizePanel.getReadingSizeCombo();
    }
}
