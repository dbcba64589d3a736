/*
 * Shows a label and a combo box of encoding names side by side. The names are TextViewer
 * constants, so the selected item is a String naming one of the encodings TextViewer defines. The
 * combo is offered through getEncodingCombo, and nothing here reacts to a change of selection.
 */
package jp.evtaria.ti.yhj.less.than.more.swview;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import jp.evtaria.ti.yhj.less.than.more.TextViewer;

/**
 * Encoding combo, with a label, listing the encodings that TextViewer names, UTF-8 first.
 */
@SuppressWarnings("serial")
public class EncodingPanel extends JPanel {

    public EncodingPanel() {
        initComponents();
    }

    private void initComponents() {

        encodingLbl = new JLabel();
        encodingCombo = new JComboBox<>();

        setMinimumSize(new Dimension(100, 20));
        setPreferredSize(new Dimension(150, 20));

        encodingLbl.setFont(new Font("Dialog", Font.PLAIN, 12));
        encodingLbl.setText("Encoding");

        encodingCombo.setFont(new Font("DialogInput", Font.PLAIN, 12));
        // DefaultComboBoxModel selects its first element, so UTF_8 is the starting choice. The
        // array order is the order of the drop-down list.
        encodingCombo.setModel(new DefaultComboBoxModel<>(new String[]{TextViewer.UTF_8, TextViewer.SHIFT_JIS,
                TextViewer.EUC_JP, TextViewer.UTF_16, TextViewer.UTF_16LE, TextViewer.UTF_16BE,
                TextViewer.ISO_8859_1, TextViewer.US_ASCII}));
        encodingCombo.setMinimumSize(new Dimension(50, 25));
        encodingCombo.setPreferredSize(new Dimension(90, 25));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The combo's width has a minimum of 0, a preferred size of 90 and a maximum of 120
        // pixels. It can shrink freely but never stretches past 120.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(encodingLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(encodingCombo, 0, 90, 120))
        );
        // The label and the combo share a baseline, at fixed heights of 20 and 25 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(encodingLbl, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(encodingCombo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
        );
    }

    private JComboBox encodingCombo;
    private JLabel encodingLbl;

    public JComboBox getEncodingCombo() {
        return encodingCombo;
    }
}
