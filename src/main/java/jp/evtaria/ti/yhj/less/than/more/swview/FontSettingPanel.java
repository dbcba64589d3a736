/*
 * Offers a combo of the font families installed on this machine and an editable combo of point
 * sizes, each with a label, in one row. The family starts at the family of the look and feel's
 * TextArea font and the size at "12". The holder reads both choices through the two getters, and
 * nothing here reacts when they change. Because the size combo is editable, its selected item may
 * be any typed text, not only one of the listed sizes.
 */
package jp.evtaria.ti.yhj.less.than.more.swview;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * Font family and font size combos, with labels, in a fixed 20 pixel high bar.
 */
@SuppressWarnings("serial")
public class FontSettingPanel extends JPanel {

    public FontSettingPanel() {
        initComponents();
    }

    private void initComponents() {

        fontLbl = new JLabel();
        fontComboBox = new JComboBox<>();
        fontSizeLbl = new JLabel();
        fontSizeCombo = new JComboBox<>();

        setMinimumSize(new Dimension(100, 20));
        setPreferredSize(new Dimension(260, 20));

        fontLbl.setFont(new Font("Dialog", Font.PLAIN, 12));
        fontLbl.setText("Font");

        fontComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The installed families, with the family that the text area starts with selected.
        fontComboBox.setModel(new DefaultComboBoxModel<>(
                GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()));
        // The family combo is not editable, so if that family is missing from the installed list,
        // JComboBox keeps its current selection, which is the first family in the list.
        fontComboBox.setSelectedItem(UIManager.getFont("TextArea.font").getFamily());
        fontComboBox.setMinimumSize(new Dimension(50, 25));
        fontComboBox.setPreferredSize(new Dimension(150, 25));

        fontSizeLbl.setFont(new Font("Dialog", Font.PLAIN, 12));
        fontSizeLbl.setText("Size");

        // Editable, so a size outside the list can be typed in; the selected item is then the
        // typed String.
        fontSizeCombo.setEditable(true);
        fontSizeCombo.setFont(new Font("DialogInput", Font.PLAIN, 12));
        // Sizes are held as Strings, so they must be parsed to get a number, e.g.
        // Integer.parseInt("14").
        fontSizeCombo.setModel(new DefaultComboBoxModel<>(new String[]{"8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "36"}));
        // "12" is one of the listed strings, so the list shows it highlighted.
        fontSizeCombo.setSelectedItem("12");
        fontSizeCombo.setMinimumSize(new Dimension(40, 25));
        fontSizeCombo.setPreferredSize(new Dimension(55, 25));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Only the family combo stretches, from 0 up to Short.MAX_VALUE with 150 pixels preferred.
        // The size combo is fixed at 55 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(fontLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fontComboBox, 0, 150, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fontSizeLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fontSizeCombo, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
        );
        // All four components share one baseline: the labels are fixed at 20 pixels high and the
        // combos at 25.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(fontLbl, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(fontComboBox, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addComponent(fontSizeLbl, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(fontSizeCombo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
        );
    }

    private JComboBox fontComboBox;
    private JLabel fontLbl;
    private JComboBox fontSizeCombo;
    private JLabel fontSizeLbl;

    public JComboBox getFontComboBox() {
        return fontComboBox;
    }

    public JComboBox getFontSizeCombo() {
        return fontSizeCombo;
    }
}
