package com.taltemex.freecam.velravik.localfile;

/**
 * One file cell of the local picture and video grids: its path, whether it is checked for
 * deletion, and whether its check box is shown (selection mode).
 */
public class Bean {
    private String filePath;
    private boolean checked;
    private boolean show;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
