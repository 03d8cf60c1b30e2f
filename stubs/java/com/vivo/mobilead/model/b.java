// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.model;

public class b {
    public enum c { CLICK }
}
