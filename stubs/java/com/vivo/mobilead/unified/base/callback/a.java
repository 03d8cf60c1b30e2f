// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.base.callback;

public interface a {
    void setOnADWidgetClickListener(m listener);
}
