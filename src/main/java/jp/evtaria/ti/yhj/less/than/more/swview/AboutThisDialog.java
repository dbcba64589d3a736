/*
 * Builds a small dialog with a product name label, a version label and an OK button stacked in one
 * centred column. The holder sets the version text through setVersionNoString after construction.
 * Both the OK button and the window's close control dispose the dialog.
 */
package jp.evtaria.ti.yhj.less.than.more.swview;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * About dialog: the product name and the version string set by the frame, closed by its OK button.
 */
@SuppressWarnings("serial")
public class AboutThisDialog extends JDialog {

    /**
     * modal goes straight to JDialog, so a modal dialog blocks input to its parent until it is
     * disposed.
     */
    public AboutThisDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {

        productNameLbl = new JLabel();
        versionLbl = new JLabel();
        okBtn = new JButton();

        // Closing the window disposes the dialog, the same as pressing OK.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("about lessThanMore");

        productNameLbl.setFont(new Font("Dialog", Font.BOLD, 18));
        productNameLbl.setText("lessThanMore");

        versionLbl.setFont(new Font("Dialog", Font.PLAIN, 12));
        versionLbl.setText("version");

        okBtn.setText("OK");
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okBtnActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The three components share one centred column. The trailing gap prefers 40 pixels but
        // may stretch to any width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(productNameLbl)
                    .addComponent(versionLbl)
                    .addComponent(okBtn))
                .addContainerGap(40, Short.MAX_VALUE))
        );
        // A related gap separates the two labels, and a larger unrelated gap sets the button apart
        // from the text.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(productNameLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(versionLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(okBtn)
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of the components just laid out.
        pack();
    }

    private void okBtnActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * ダイアログに表示するバージョン文字列を設定します。
     */
    public void setVersionNoString(String versionNoString) {
        // Prefixes the text, so passing "1.0" shows "version 1.0". It then packs again so the
        // dialog grows to fit the longer label.
        versionLbl.setText("version " + versionNoString);
        pack();
    }

    private JButton okBtn;
    private JLabel productNameLbl;
    private JLabel versionLbl;
}
